/*
 * One <unit> element of a bizrule file as Digester builds it for DataFormatManager. XMLHelper
 * reads name and length to cut fixed-width lines and name XML fields; makeGovContents reads id
 * (tag to open), code (map key of its CODE attribute), data (map key of its text), value (text
 * written as given), id2 (tag to close) and depth (indentation from 4).
 */
package solvevel.service.format;

public class DataUnitFormatDM {

	private String name;
	private int length;
	private String type;
	private String id;
	private String id2;
	private String code;
	private String data;
	private int depth;
	/** written unchecked by makeGovContents, so a unit without a value attribute writes nothing */
	private String value = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId2() {
		return id2;
	}

	public void setId2(String id2) {
		this.id2 = id2;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "DataUnitFormatDM [name=" + name + ", length=" + length + ", type=" + type + ", id=" + id + ", id2="
				+ id2 + ", code=" + code + ", data=" + data + ", depth=" + depth + ", value=" + value + "]";
	}
}
