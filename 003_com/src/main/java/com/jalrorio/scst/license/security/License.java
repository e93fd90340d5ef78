/*
 * Holds the fields of one license and fills them from a properties file chosen by province,
 * project and IP. loadLicense builds the file path from the directory given by getRootPath, reads
 * it with java.util.Properties and copies the nine keys into their fields through the setters. A
 * key that the file lacks leaves its field null.
 */
package com.jalrorio.scst.license.security;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class License{
	private String province;
	private String project;
	private String ip_limit;
	private String port_limit;
	private String ne_limit;
	private String start_time;
	private String end_time;
	private String key;
	private String license;
	
	
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getIp_limit() {
		return ip_limit;
	}
	public void setIp_limit(String ip_limit) {
		this.ip_limit = ip_limit;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getLicense() {
		return license;
	}
	public void setLicense(String license) {
		this.license = license;
	}
	public String getNe_limit() {
		return ne_limit;
	}
	public void setNe_limit(String ne_limit) {
		this.ne_limit = ne_limit;
	}
	public String getPort_limit() {
		return port_limit;
	}
	public void setPort_limit(String port_limit) {
		this.port_limit = port_limit;
	}
	public String getProject() {
		return project;
	}
	public void setProject(String project) {
		this.project = project;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	/**
	 * Throws when no file exists at the derived path, and I/O errors from reading also propagate.
	 * Each call replaces every field, including earlier values.
	 */
	public boolean loadLicense(String province,String project,String ip) throws Exception{
		boolean isLoad = false;
		String licfile = getRootPath() + "/license/license_"+province.toLowerCase()+"_"+project.toLowerCase()+"_"+ip+".lic";
		File file = new File(licfile);
		Properties fileConfParams = new Properties();
		if(file.exists()){
			//加载license文件
			InputStream in = new BufferedInputStream(new FileInputStream(file));
			fileConfParams.load(in);
			in.close();
			//赋值
			this.setProvince(fileConfParams.getProperty("province"));
			this.setProject(fileConfParams.getProperty("project"));
			this.setIp_limit(fileConfParams.getProperty("ip_limit"));
			this.setPort_limit(fileConfParams.getProperty("port_limit"));
			this.setNe_limit(fileConfParams.getProperty("ne_limit"));
			this.setStart_time(fileConfParams.getProperty("start_time"));
			this.setEnd_time(fileConfParams.getProperty("end_time"));
			this.setKey(fileConfParams.getProperty("key"));
			this.setLicense(fileConfParams.getProperty("license"));
		}else{
			throw new Exception("License file not found.");
		}
		return isLoad;
	}
	/**
	 * Drops a trailing bin directory from user.dir, so a process started inside bin still resolves
	 * the license folder beside it.
	 */
	private String getRootPath(){
		 String rootdir = System.getProperty("user.dir");
         // Four characters, the separator plus "bin", are cut: "C:\app\bin" becomes "C:\app" and
         // "/opt/app/bin" becomes "/opt/app". Only one trailing bin is removed.
         if(rootdir!=null&&rootdir.endsWith("\\bin"))rootdir=rootdir.substring(0,rootdir.length()-4);
         if(rootdir!=null&&rootdir.endsWith("/bin"))rootdir=rootdir.substring(0,rootdir.length()-4);
		return rootdir;
	}
}
