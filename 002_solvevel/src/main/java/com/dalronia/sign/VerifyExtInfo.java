/*
 * Public-field holder of string-valued certificate and signature details that VerifyExt hands to
 * VerifyExtJNI. All fields start null, and the Java code shown never reads or writes them itself.
 */
package com.dalronia.sign;

public class VerifyExtInfo 
{   	
	public String sign;
	public String signature;
	public String szVersion;
	public String szSerial;
	public String szSignatureAlgId;
	public String szIssuer;
	public String szSubject;
	public String szSubjectPublicKeyAlgId;
	public String szFrom;
	public String szTo;
	public String subjectAltName;
	public String keyUsage;
	public String extKeyUsage;
	public String policy;
	public String policyMapping;
	public String basicConstraint;
	public String policyConstraint;
	public String distributionPoints;
	public String authorityKeyId;
	public String subjectKeyId;
	public String publicKey;
}
