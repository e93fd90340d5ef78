/*
 * STAND-IN for the signing vendor's native library SKJniCert (libSKJniCert.so, loaded by
 * com.dalronia.sign.CertManager on Unix), which can't be had here. It holds only the natives that
 * SignHelper's Unix paths reach: InitModule, CloseModule, SetContextJNI, SignDataJNI, GetErrorMsg,
 * GetErrorCode, B2X, X2B and B2P. There are no certificates or keys: the signature is the plain
 * envelope that the stand-in com.dalronia.sign.SKVerifyc (stubs/src/main/java) reads, described at
 * the top of SKVerifyc.java:
 *   "0SKE" | DN length (4 bytes, big-endian) | signer DN (UTF-8) | data length (4 bytes) | data
 * (the DN's bytes are JNI's modified UTF-8, which is UTF-8 for every DN without NUL or characters
 * beyond U+FFFF).
 * B2X writes an envelope as upper-case hexadecimal text, X2B reads hex of either case, B2P writes
 * standard Base64 with '=' padding and no line breaks.
 *
 * SetContextJNI selects the signer: CertManager.SetContext and SetMatchedContextExt both hand the
 * signer DN in the second argument, so that is the DN this library takes. The signer, the
 * initialised flag and the last error belong to the calling thread (one SignHelper call runs in
 * one thread). A failure (module not initialised, an empty DN, no signer selected, bad hex text)
 * sets the message and code that GetErrorMsg and GetErrorCode return; a success clears them.
 *
 * Built by stubs/pom.xml: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define ERR_NONE            0
#define ERR_NOT_INITIALIZED 1001
#define ERR_NO_SIGNER_DN    1002
#define ERR_NO_CONTEXT      1003
#define ERR_BAD_HEX         1004
#define ERR_NO_MEMORY       1005

static __thread int initialized;
static __thread char *signer_dn;      /* UTF-8, NULL until SetContextJNI selects a signer */
static __thread int error_code;
static __thread char error_msg[256];

static void set_error(int code, const char *msg)
{
	error_code = code;
	snprintf(error_msg, sizeof error_msg, "%s", msg);
}

static void clear_error(void)
{
	set_error(ERR_NONE, "");
}

static void clear_signer(void)
{
	free(signer_dn);
	signer_dn = NULL;
}

static void put_u32(unsigned char *p, size_t v)
{
	p[0] = (unsigned char) (v >> 24);
	p[1] = (unsigned char) (v >> 16);
	p[2] = (unsigned char) (v >> 8);
	p[3] = (unsigned char) v;
}

static jbyteArray new_bytes(JNIEnv *env, const unsigned char *b, size_t n)
{
	jbyteArray out = (*env)->NewByteArray(env, (jsize) n);
	if (out != NULL && n > 0) {
		(*env)->SetByteArrayRegion(env, out, 0, (jsize) n, (const jbyte *) b);
	}
	return out;
}

JNIEXPORT jint JNICALL Java_com_dalronia_sign_CertManager_InitModule(JNIEnv *env, jobject self)
{
	clear_signer();
	clear_error();
	initialized = 1;
	return 0;
}

JNIEXPORT jint JNICALL Java_com_dalronia_sign_CertManager_CloseModule(JNIEnv *env, jobject self)
{
	clear_signer();
	initialized = 0;
	return 0;
}

/* Returns the context (the selected signer's DN), or "" on failure. */
JNIEXPORT jstring JNICALL Java_com_dalronia_sign_CertManager_SetContextJNI(JNIEnv *env, jobject self,
		jstring context, jstring path, jstring passwd, jstring dn, jint type)
{
	const char *s;

	clear_signer();
	if (!initialized) {
		set_error(ERR_NOT_INITIALIZED, "SetContext: module not initialized, call InitModule first. ");
		return (*env)->NewStringUTF(env, "");
	}
	s = path == NULL ? NULL : (*env)->GetStringUTFChars(env, path, NULL);
	if (s == NULL || *s == '\0') {
		if (s != NULL) {
			(*env)->ReleaseStringUTFChars(env, path, s);
		}
		set_error(ERR_NO_SIGNER_DN, "SetContext: no signer DN given. ");
		return (*env)->NewStringUTF(env, "");
	}
	signer_dn = strdup(s);
	(*env)->ReleaseStringUTFChars(env, path, s);
	if (signer_dn == NULL) {
		set_error(ERR_NO_MEMORY, "SetContext: out of memory. ");
		return (*env)->NewStringUTF(env, "");
	}
	clear_error();
	return (*env)->NewStringUTF(env, signer_dn);
}

/* Returns the envelope of the selected signer's DN and the data, or NULL on failure. */
JNIEXPORT jbyteArray JNICALL Java_com_dalronia_sign_CertManager_SignDataJNI(JNIEnv *env, jobject self,
		jstring context, jstring passwd, jbyteArray plain)
{
	size_t dn_len, data_len, total;
	unsigned char *env_buf;
	jbyteArray out;

	if (!initialized) {
		set_error(ERR_NOT_INITIALIZED, "SignData: module not initialized, call InitModule first. ");
		return NULL;
	}
	if (signer_dn == NULL) {
		set_error(ERR_NO_CONTEXT, "SignData: no signer selected, call SetContext first. ");
		return NULL;
	}
	dn_len = strlen(signer_dn);
	data_len = plain == NULL ? 0 : (size_t) (*env)->GetArrayLength(env, plain);
	total = 12 + dn_len + data_len;
	env_buf = malloc(total);
	if (env_buf == NULL) {
		set_error(ERR_NO_MEMORY, "SignData: out of memory. ");
		return NULL;
	}
	memcpy(env_buf, "0SKE", 4);
	put_u32(env_buf + 4, dn_len);
	memcpy(env_buf + 8, signer_dn, dn_len);
	put_u32(env_buf + 8 + dn_len, data_len);
	if (data_len > 0) {
		(*env)->GetByteArrayRegion(env, plain, 0, (jsize) data_len, (jbyte *) (env_buf + 12 + dn_len));
	}
	out = new_bytes(env, env_buf, total);
	free(env_buf);
	clear_error();
	return out;
}

JNIEXPORT jstring JNICALL Java_com_dalronia_sign_CertManager_GetErrorMsg(JNIEnv *env, jobject self)
{
	return (*env)->NewStringUTF(env, error_msg);
}

JNIEXPORT jint JNICALL Java_com_dalronia_sign_CertManager_GetErrorCode(JNIEnv *env, jobject self)
{
	return error_code;
}

/* Bytes to upper-case hexadecimal text; NULL in, NULL out. */
JNIEXPORT jstring JNICALL Java_com_dalronia_sign_CertManager_B2X(JNIEnv *env, jobject self, jbyteArray in)
{
	static const char digits[] = "0123456789ABCDEF";
	jsize n, i;
	jbyte *b;
	char *text;
	jstring out;

	if (in == NULL) {
		return NULL;
	}
	n = (*env)->GetArrayLength(env, in);
	text = malloc((size_t) n * 2 + 1);
	b = (*env)->GetByteArrayElements(env, in, NULL);
	if (text == NULL || b == NULL) {
		free(text);
		if (b != NULL) {
			(*env)->ReleaseByteArrayElements(env, in, b, JNI_ABORT);
		}
		set_error(ERR_NO_MEMORY, "B2X: out of memory. ");
		return NULL;
	}
	for (i = 0; i < n; i++) {
		text[2 * i] = digits[((unsigned char) b[i]) >> 4];
		text[2 * i + 1] = digits[((unsigned char) b[i]) & 0x0F];
	}
	text[2 * n] = '\0';
	(*env)->ReleaseByteArrayElements(env, in, b, JNI_ABORT);
	out = (*env)->NewStringUTF(env, text);
	free(text);
	return out;
}

static int hex_value(char c)
{
	if (c >= '0' && c <= '9') return c - '0';
	if (c >= 'a' && c <= 'f') return c - 'a' + 10;
	if (c >= 'A' && c <= 'F') return c - 'A' + 10;
	return -1;
}

/* Hexadecimal text to bytes; NULL (with the error set) for text that is no hex. */
JNIEXPORT jbyteArray JNICALL Java_com_dalronia_sign_CertManager_X2B(JNIEnv *env, jobject self, jstring in)
{
	const char *text;
	size_t n, i;
	unsigned char *b;
	jbyteArray out = NULL;

	if (in == NULL) {
		return NULL;
	}
	text = (*env)->GetStringUTFChars(env, in, NULL);
	if (text == NULL) {
		return NULL;
	}
	n = strlen(text);
	b = malloc(n / 2 + 1);
	if (b == NULL) {
		set_error(ERR_NO_MEMORY, "X2B: out of memory. ");
	} else if (n % 2 != 0) {
		set_error(ERR_BAD_HEX, "X2B: odd number of hexadecimal digits. ");
	} else {
		for (i = 0; i < n / 2; i++) {
			int hi = hex_value(text[2 * i]), lo = hex_value(text[2 * i + 1]);
			if (hi < 0 || lo < 0) {
				break;
			}
			b[i] = (unsigned char) (hi << 4 | lo);
		}
		if (i == n / 2) {
			out = new_bytes(env, b, n / 2);
		} else {
			set_error(ERR_BAD_HEX, "X2B: not a hexadecimal digit. ");
		}
	}
	free(b);
	(*env)->ReleaseStringUTFChars(env, in, text);
	return out;
}

/* Bytes to standard Base64 ('=' padding, no line breaks); NULL in, NULL out. */
JNIEXPORT jstring JNICALL Java_com_dalronia_sign_CertManager_B2P(JNIEnv *env, jobject self, jbyteArray in)
{
	static const char alphabet[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	jsize n, i;
	size_t o = 0;
	jbyte *sb;
	const unsigned char *b;
	char *text;
	jstring out;

	if (in == NULL) {
		return NULL;
	}
	n = (*env)->GetArrayLength(env, in);
	text = malloc(((size_t) n + 2) / 3 * 4 + 1);
	sb = (*env)->GetByteArrayElements(env, in, NULL);
	if (text == NULL || sb == NULL) {
		free(text);
		if (sb != NULL) {
			(*env)->ReleaseByteArrayElements(env, in, sb, JNI_ABORT);
		}
		set_error(ERR_NO_MEMORY, "B2P: out of memory. ");
		return NULL;
	}
	b = (const unsigned char *) sb;
	for (i = 0; i + 2 < n; i += 3) {
		unsigned long v = (unsigned long) b[i] << 16 | (unsigned long) b[i + 1] << 8 | b[i + 2];
		text[o++] = alphabet[v >> 18 & 0x3F];
		text[o++] = alphabet[v >> 12 & 0x3F];
		text[o++] = alphabet[v >> 6 & 0x3F];
		text[o++] = alphabet[v & 0x3F];
	}
	if (i < n) {
		unsigned long v = (unsigned long) b[i] << 16 | (i + 1 < n ? (unsigned long) b[i + 1] << 8 : 0);
		text[o++] = alphabet[v >> 18 & 0x3F];
		text[o++] = alphabet[v >> 12 & 0x3F];
		text[o++] = i + 1 < n ? alphabet[v >> 6 & 0x3F] : '=';
		text[o++] = '=';
	}
	text[o] = '\0';
	(*env)->ReleaseByteArrayElements(env, in, sb, JNI_ABORT);
	out = (*env)->NewStringUTF(env, text);
	free(text);
	return out;
}
