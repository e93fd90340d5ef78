/*
 * Holds a protobuf-style message with three optional fields, name, qos and address, in two forms.
 * Bean is a mutable, copy-on-write holder. Buffer is an immutable form that keeps either the
 * encoded bytes or a frozen Bean, and converts lazily to the other when it is first needed.
 * Bean.freeze turns a Bean into a Buffer. The factory's parse methods wrap raw bytes in a Buffer
 * without decoding them, or decode eagerly into a Bean when reading from a stream. Framed forms
 * prefix the unframed encoding with its length as a varint.
 */
package org.apache.activemq.apollo.mqtt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.hawtbuf.proto.CodedInputStream;
import org.fusesource.hawtbuf.proto.CodedOutputStream;
import org.fusesource.hawtbuf.proto.InvalidProtocolBufferException;
import org.fusesource.hawtbuf.proto.MessageBuffer;
import org.fusesource.hawtbuf.proto.MessageBufferSupport;
import org.fusesource.hawtbuf.proto.PBMessage;
import org.fusesource.hawtbuf.proto.PBMessageFactory;
import org.fusesource.hawtbuf.proto.PBMessageFramedCodec;
import org.fusesource.hawtbuf.proto.PBMessageUnframedCodec;

/**
 * Protobuf message factory and types for a topic with name, qos and address.
 */
public class TopicPB implements PBMessageFactory<TopicPB.Bean, TopicPB.Buffer> {

// factory method
    public Bean create() {
        // Returns an empty Bean with no fields present, ready for setters or a merge.
        return new Bean();
    }

    /**
     * Shared factory instance that the codecs below and the generic hawtbuf machinery parse
     * through.
     */
    public static final TopicPB FACTORY = new TopicPB();

    /**
     * Codecs built on FACTORY for reading and writing length-prefixed and raw encodings.
     */
    public static final PBMessageFramedCodec<Buffer> FRAMED_CODEC = new PBMessageFramedCodec( FACTORY);
    public static final PBMessageUnframedCodec<Buffer> UNFRAMED_CODEC = new PBMessageUnframedCodec( FACTORY);
    /**
     * Decodes eagerly, reading tags until end of input or an end-group tag.
     */
    public Bean parseUnframed(CodedInputStream data) throws InvalidProtocolBufferException, IOException {
        return new Bean().mergeUnframed(data);
    }
    public Bean parseUnframed(InputStream data) throws InvalidProtocolBufferException, IOException {
        return parseUnframed(new CodedInputStream(data));
    }
    /**
     * Wraps the bytes without decoding them, so malformed data only shows up later, as a
     * RuntimeException from the first accessor that needs the fields.
     */
    public Buffer parseUnframed(org.fusesource.hawtbuf.Buffer data) throws InvalidProtocolBufferException {
        return new Buffer(data);
    }
    public Buffer parseUnframed(byte[] data) throws InvalidProtocolBufferException {
        return parseUnframed(new org.fusesource.hawtbuf.Buffer(data));
    }
    /**
     * Reads a varint length, then exactly that many bytes as the body. For example, a prefix of 5
     * followed by 5 bytes yields a Buffer over those 5 bytes. The limit is restored so the
     * caller's stream can continue past the frame.
     */
    public Buffer parseFramed(CodedInputStream data) throws InvalidProtocolBufferException, IOException {
        int length = data.readRawVarint32();
        int oldLimit = data.pushLimit(length);
        Buffer rc = parseUnframed(data.readRawBytes(length));
        data.popLimit(oldLimit);
        return rc;
    }
    public Buffer parseFramed(org.fusesource.hawtbuf.Buffer data) throws InvalidProtocolBufferException {
        try {
            CodedInputStream input = new CodedInputStream(data);
            Buffer rc = parseFramed(input);
            input.checkLastTagWas(0);
            return rc;
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            // A plain IOException is rethrown unchecked, so this overload only declares
            // InvalidProtocolBufferException.
            throw new RuntimeException("An IOException was thrown (should never happen in this method).", e);
        }
    }
    public Buffer parseFramed(byte[] data) throws InvalidProtocolBufferException {
        return parseFramed(new org.fusesource.hawtbuf.Buffer(data));
    }
    public Buffer parseFramed(InputStream data) throws InvalidProtocolBufferException, IOException {
         // readFrame pulls one length-prefixed frame from the stream, and the body is then wrapped
         // lazily like the byte-array form.
         return parseUnframed(MessageBufferSupport.readFrame(data));
    }

    /**
     * Read-only view shared by Bean and Buffer; each has-method reports whether that field is
     * present, separately from its value.
     */
    public interface Getter extends PBMessage<Bean, Buffer> { 
        boolean hasName();
        UTF8Buffer getName();

        boolean hasQos();
        int getQos();

        boolean hasAddress();
        UTF8Buffer getAddress();

        Bean copy();
        Buffer freeze();

        StringBuilder toString(StringBuilder sb, String prefix);

    }

    /**
     * Mutable form; setters return this for chaining, and every mutator first goes through
     * copyCheck.
     */
    public static final class Bean implements Getter {

        /**
         * Non-null once freeze or Buffer.bean() has tied this bean to a Buffer; from then on the
         * bean must not be modified.
         */
        Buffer frozen;
        /**
         * Instance whose fields the getters read; it is this bean itself, except for a copy that
         * has not yet been modified, where it is the source bean.
         */
        Bean bean;

        public Bean() {
            bean = this;
        }

        /**
         * Shares the source's fields instead of duplicating them; the duplication happens on the
         * first modification.
         */
        public Bean(Bean copy) {
            bean = copy;
        }

        /**
         * The new Bean points at this.bean rather than this, so copying an unmodified copy still
         * reaches the bean that actually holds the fields.
         */
        public Bean copy() {
            return new Bean(bean);
        }
        
        
        public boolean frozen() {
            return frozen!=null;
        }
        
        /**
         * Builds the Buffer once and caches it, so repeated calls return the same instance.
         */
        public Buffer freeze() {
            if( frozen==null ) {
                frozen=new Buffer(bean);
                // The size is precomputed only when assertions are enabled, because deepFreeze
                // runs inside an assert.
                assert deepFreeze();
            }
            return frozen;
        }
        
        private boolean deepFreeze() {
            frozen.serializedSizeUnframed();
            return true;
        }
        
        /**
         * Called by every mutator before it changes anything, so a shared source bean is never
         * altered; the fields are pulled into this instance first.
         */
        private void copyCheck() {
            assert frozen==null :
                "Modification not allowed after object has been fozen.  Try modifying a copy of this object.";
            if( bean != this ) {
                copy(bean);
            }
        }
        
        /**
         * Copies field references only, so the UTF8Buffer objects remain shared with the other
         * bean.
         */
        private void copy(Bean other) {
            bean = this;
            f_name = other.f_name;
            f_qos = other.f_qos;
            b_qos = other.b_qos;
            f_address = other.f_address;
        }
        
        private UTF8Buffer f_name = null;
        public boolean hasName() {
            return bean.f_name!=null;
        }

        public UTF8Buffer getName() {
            return bean.f_name;
        }

        public Bean setName(UTF8Buffer name) {
            copyCheck();
            this.f_name = name;
            return this;
        }

        public void clearName() {
            copyCheck();
            f_name=null;
        }

        /**
         * An int cannot be null, so b_qos records presence on its own; a qos explicitly set to 0
         * is present, while a cleared qos is absent.
         */
        private int f_qos = 0;
        private boolean b_qos;
        public boolean hasQos() {
            return bean.b_qos;
        }

        public int getQos() {
            return bean.f_qos;
        }

        public Bean setQos(int qos) {
            copyCheck();
            b_qos = true;
            this.f_qos = qos;
            return this;
        }

        public void clearQos() {
            copyCheck();
            b_qos=false;
            f_qos=0;
        }

        private UTF8Buffer f_address = null;
        public boolean hasAddress() {
            return bean.f_address!=null;
        }

        public UTF8Buffer getAddress() {
            return bean.f_address;
        }

        public Bean setAddress(UTF8Buffer address) {
            copyCheck();
            this.f_address = address;
            return this;
        }

        public void clearAddress() {
            copyCheck();
            f_address=null;
        }

        public String toString() {
            return toString(new StringBuilder(), "").toString();
        }

        /**
         * Each present field becomes one line of the form prefix + "name: " + value + newline. For
         * example, name "a" and qos 1 with prefix "  " give "  name: a\n  qos: 1\n".
         */
        public StringBuilder toString(StringBuilder sb, String prefix) {
            if( hasName() ) {
                sb.append(prefix+"name: ");
                sb.append(getName());
                sb.append("\n");
            }

            if( hasQos() ) {
                sb.append(prefix+"qos: ");
                sb.append(getQos());
                sb.append("\n");
            }

            if( hasAddress() ) {
                sb.append(prefix+"address: ");
                sb.append(getAddress());
                sb.append("\n");
            }
            return sb;
        }

        public Bean mergeUnframed(InputStream input) throws IOException {
            return mergeUnframed(new CodedInputStream(input));
        }
        /**
         * Each tag is the field number shifted left 3, ORed with the wire type: 10 is field 1
         * length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited, matching what
         * writeUnframed emits. Fields found in the input overwrite existing ones; fields absent
         * from the input keep their current values.
         */
        public Bean mergeUnframed(CodedInputStream input) throws IOException {
            copyCheck();
            while (true) {
                int tag = input.readTag();
                // Wire type 4 marks the end of a group, so decoding stops there when this message
                // is embedded in a group.
                if ((tag & 0x07)==4) {
                    return this;
                }
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the message.
                    case 0:
                        return this;
                    
                    case 10:
                        setName(new UTF8Buffer(input.readBytes()));
                        break;
                    case 16:
                        setQos(input.readInt32());
                        break;
                    case 26:
                        setAddress(new UTF8Buffer(input.readBytes()));
                        break;
                    
                    default:
                        break;
                }
            }
        }

        public boolean equals(Object obj) {
            if( obj == this )
                return true;    
            if( obj == null || obj.getClass()!=Bean.class )
                return false;
            return equals((Bean)obj);
        }

        /**
         * Presence must match before any values are compared, so the value of a field that is
         * absent on both sides is ignored.
         */
        public boolean equals(Bean obj) {
            if( hasName() ^ obj.hasName() )
                return false;
            if( hasName() && !getName().equals(obj.getName()) )
                return false;
            if( hasQos() ^ obj.hasQos() )
                return false;
            if( hasQos() && getQos()!=obj.getQos() )
                return false;
            if( hasAddress() ^ obj.hasAddress() )
                return false;
            if( hasAddress() && !getAddress().equals(obj.getAddress()) )
                return false;
            return true;
        }

        /**
         * Each present field is XORed into the hash and absent fields contribute nothing, which
         * keeps the hash consistent with equals.
         */
        public int hashCode() {
            int rc=2066384;
            if( hasName() ) {
                rc ^= 2420395 ^ getName().hashCode();
            }
            if( hasQos() ) {
                rc ^= 81397 ^ getQos();
            }
            if( hasAddress() ) {
                rc ^= 516961236 ^ getAddress().hashCode();
            }
            return rc;
        }

        /**
         * Only fields present in other overwrite this bean's fields; the rest are left as they
         * are.
         */
        public Bean mergeFrom(Getter other) {
            copyCheck();
            if(other.hasName()) {
                setName(other.getName());
            }
            if(other.hasQos()) {
                setQos(other.getQos());
            }
            if(other.hasAddress()) {
                setAddress(other.getAddress());
            }
            return this;
        }

        public void clear() {
            clearName();
            clearQos();
            clearAddress();
        }
        
        /**
         * Reads name as an int length followed by that many bytes, with -1 meaning null, then qos
         * as an int, then address in the same form as name. The qos read here is always marked
         * present.
         */
        public void readExternal(DataInput in) throws IOException {
            assert frozen==null :
                "Modification not allowed after object has been fozen.  Try modifying a copy of this object.";
            // Drops any sharing with a source bean, so the values read land in this instance's own
            // fields.
            bean = this;
            frozen = null;
            int size = in.readInt();
            if( size >= 0 ) {
                byte[] b = new byte[size];
                in.readFully(b);
                f_name = new UTF8Buffer(b);
            } else {
                f_name = null;
            }
            this.f_qos = in.readInt();
            this.b_qos = true;
            size = in.readInt();
            if( size >= 0 ) {
                byte[] b = new byte[size];
                in.readFully(b);
                f_address = new UTF8Buffer(b);
            } else {
                f_address = null;
            }
        }

        /**
         * Writes in the layout readExternal expects, reading through bean so an unmodified copy
         * writes its source's values. For example, name "ab" is written as int 2 followed by its 2
         * bytes, and a null name is written as -1.
         */
        public void writeExternal(DataOutput out) throws IOException {
            if( bean.f_name != null ) {
                out.writeInt(bean.f_name.getLength());
                out.write(bean.f_name.getData(), bean.f_name.getOffset(), bean.f_name.getLength());
            } else {
                out.writeInt(-1);
            }
            out.writeInt(bean.f_qos);
            if( bean.f_address != null ) {
                out.writeInt(bean.f_address.getLength());
                out.write(bean.f_address.getData(), bean.f_address.getOffset(), bean.f_address.getLength());
            } else {
                out.writeInt(-1);
            }
        }
    }

    /**
     * Immutable form that holds encoded bytes, a bean, or both once one has been derived from the
     * other; frozen() always reports true.
     */
    public static final class Buffer implements MessageBuffer<Bean, Buffer>, Getter {

        private Bean bean;

        /**
         * Both constructors are private, so instances come only from the factory's parse methods
         * or from Bean.freeze.
         */
        private Buffer(org.fusesource.hawtbuf.Buffer buffer) {
            this.buffer = buffer;
        }
        private Buffer(Bean bean) {
            this.bean = bean;
        }

        public Bean copy() {
            return bean().copy();
        }

        public Buffer freeze() {
            return this;
        }

        private org.fusesource.hawtbuf.Buffer buffer;
        /**
         * The value -1 means the unframed size has not been computed yet.
         */
        private int size = -1;
        
        /**
         * Decodes the bytes on first use and caches the resulting bean. Setting frozen marks the
         * decoded bean as unmodifiable, so copy() hands out copy-on-write Beans instead.
         */
        private Bean bean() {
            if( bean==null ) {
                try {
                    bean = new Bean().mergeUnframed(new CodedInputStream(buffer));
                    bean.frozen=this;
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException("An IOException was thrown (should never happen in this method).", e);
                }
            }
            return bean;
        }

        public String toString() {
            return bean().toString();
        }
        
        public StringBuilder toString(StringBuilder sb, String prefix) {
            return bean().toString(sb, prefix);
        }
        
        public boolean hasName() {
            return bean().hasName();
        }

        public UTF8Buffer getName() {
            return bean().getName();
        }

        public boolean hasQos() {
            return bean().hasQos();
        }

        public int getQos() {
            return bean().getQos();
        }

        public boolean hasAddress() {
            return bean().hasAddress();
        }

        public UTF8Buffer getAddress() {
            return bean().getAddress();
        }

        /**
         * Returns the cached bytes when present; otherwise encoding is delegated to
         * MessageBufferSupport.
         */
        public org.fusesource.hawtbuf.Buffer toUnframedBuffer() {
            if( buffer!=null ) {
                return buffer;
            }
            return MessageBufferSupport.toUnframedBuffer(this);
        }

	public org.fusesource.hawtbuf.Buffer toFramedBuffer() {
	    return MessageBufferSupport.toFramedBuffer(this);
	}

	public byte[] toUnframedByteArray() {
	    return toUnframedBuffer().toByteArray();
	}

	public byte[] toFramedByteArray() {
	    return toFramedBuffer().toByteArray();
	}

	/**
	 * Writes the body length as a varint before the body. For example, a 7-byte body gets a single
	 * prefix byte holding 7.
	 */
	public void writeFramed(CodedOutputStream output) throws IOException {
	    output.writeRawVarint32(serializedSizeUnframed());
	    writeUnframed(output);
	}
	
	/**
	 * The flush pushes bytes held in the coded stream out to the underlying stream before the
	 * method returns.
	 */
	public void writeFramed(OutputStream output) throws IOException {
	    CodedOutputStream codedOutput = new CodedOutputStream(output);
	    writeFramed(codedOutput);
	    codedOutput.flush();
	}
	
	public void writeUnframed(OutputStream output) throws IOException {
	    CodedOutputStream codedOutput = new CodedOutputStream(output);
	    writeUnframed(codedOutput);
	    codedOutput.flush();
	    
	}
	
	/**
	 * The first call encodes the fields in order 1, 2, 3 and keeps the result in buffer; later
	 * calls write the cached bytes unchanged.
	 */
	public void writeUnframed(CodedOutputStream output) throws IOException {
	    if( buffer == null ) {
	        final int size = serializedSizeUnframed();
	        // The output may hand back a region of exactly size bytes, which is kept as the cached
	        // encoding for the fields written next.
	        buffer = output.getNextBuffer(size);
	        CodedOutputStream original=null;
	        // Without such a region, the fields are encoded into a fresh array of the exact size,
	        // and the array is then copied to the real output.
	        if( buffer==null ) {
	            buffer = new org.fusesource.hawtbuf.Buffer( new byte[size] );
	            original = output;
	            output = new CodedOutputStream(buffer);
	        }
	        if(bean.hasName()) {
	            output.writeBytes(1, bean.getName());
	        }
	        if(bean.hasQos()) {
	            output.writeInt32(2, bean.getQos());
	        }
	        if(bean.hasAddress()) {
	            output.writeBytes(3, bean.getAddress());
	        }
	        if( original!=null ) {
	            // Confirms that the computed size matched the number of bytes actually written.
	            output.checkNoSpaceLeft();
	            output = original;
	            output.writeRawBytes(buffer);
	        }
	    } else {
	        output.writeRawBytes(buffer);
	    }
	}
	
        /**
         * The framed size is the varint width of the body length plus the body itself. For
         * example, a 200-byte body needs a 2-byte varint, giving 202.
         */
        public int serializedSizeFramed() {
	    int t = serializedSizeUnframed();
	    return CodedOutputStream.computeRawVarint32Size(t)+t;
	}

	/**
	 * Prefers the cached bytes' length, then the cached computed size, and only otherwise computes
	 * the size from the fields, which may decode the bean.
	 */
	public int serializedSizeUnframed() {
	    if( buffer!=null ) {
	        return buffer.length;
	    }
	    if( size!=-1 ) {
	        return size;
	    }
	    // The local variable shadows the field while summing; the total is stored back into
	    // this.size so later calls reuse it.
	    int size=0;
	    if(hasName()) {
                size += CodedOutputStream.computeBytesSize(1, getName());
            }
	    if(hasQos()) {
                size += CodedOutputStream.computeInt32Size(2, getQos());
            }
	    if(hasAddress()) {
                size += CodedOutputStream.computeBytesSize(3, getAddress());
            }
	    this.size = size;
	    return size;
	}
        public boolean equals(Object obj) {
            if( obj == this )
                return true;    
            if( obj == null || obj.getClass()!=Buffer.class )
                return false;
            return equals((Buffer)obj);
        }

        /**
         * Compares the encoded bytes, encoding either side if needed, so two Buffers are equal
         * when their fields encode identically.
         */
        public boolean equals(Buffer obj) {
            return toUnframedBuffer().equals(obj.toUnframedBuffer());
        }

        /**
         * The hash is computed from the encoded bytes and cached, with 0 meaning it has not been
         * computed yet.
         */
        public int hashCode() {
            if( hashCode == 0 ) {
                hashCode = 2000715872 ^ toUnframedBuffer().hashCode();
            }
            return hashCode;
        }
        
        public boolean frozen() {
            return true;
        }

        private int hashCode;
    }
}
