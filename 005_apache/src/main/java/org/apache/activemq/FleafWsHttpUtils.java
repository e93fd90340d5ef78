/*
 * Sends GET and POST requests through Commons HttpClient, each with a JSON Accept header and Basic
 * authentication built from the two credential constants. Each method creates a new client and
 * returns the body on status 200, a fixed failure message on 401 or 403, and null on any other
 * status or on an exception, which is only printed. The connection is released in a finally block.
 * One POST sends a multipart body that can carry files; the other sends form parameters.
 */
package org.apache.activemq;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response.Status;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.io.IOUtils;
import org.apache.cxf.common.util.Base64Utility;

/**
 * http(post/get) request helpers
 * 
 *
 */
public class FleafWsHttpUtils {

	/**
	 * Joined as "username:password" and Base64-encoded into the Authorization header of every
	 * request.
	 */
	public static final String API_USERNAME = "API_USERNAME_PLACEHOLDER";
	public static final String API_PASSWORD = "API_PASSWORD_PLACEHOLDER";

	
	
	public static String get(String url) {
		GetMethod httpMethod = new GetMethod(url);

		httpMethod.setRequestHeader("Accept", "application/json");
		// getBytes() here uses the platform default charset, while the multipart post encodes the
		// credentials as UTF-8.
		httpMethod.setRequestHeader("Authorization",
				"Basic " + Base64Utility.encode((FleafWsHttpUtils.API_USERNAME + ":" + FleafWsHttpUtils.API_PASSWORD).getBytes()));
		HttpClient client = new HttpClient();
		try {
			int statusCode = client.executeMethod(httpMethod);
			// fromStatusCode returns null for codes it does not know, which matches neither branch
			// and falls through to null.
			Status status = Status.fromStatusCode(statusCode);
			// The body is read before the status check, so it is consumed even when the result is
			// discarded.
			String resultStr =IOUtils.toString(httpMethod.getResponseBodyAsStream(), "utf-8");
			if (status == Status.OK) {
				return resultStr;
			} else if (status == Status.FORBIDDEN || status == Status.UNAUTHORIZED) {
				return "接口验证失败";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			httpMethod.releaseConnection();
		}
		return null;
	}
	
	/**
	 * post request
	 * 
	 * @param url
	 *            request address
	 * @param parameters
	 *            request parameters
	 * @param files
	 *            upload files
	 */
	public static String post(String url, Map<String, String> parameters, List<File> files) {
		PostMethod httpMethod = new PostMethod(url);

		httpMethod.setRequestHeader("Accept", "application/json");
		httpMethod.getParams().setParameter("http.protocol.content-charset", "utf-8");

		try {
			httpMethod.setRequestHeader("Authorization",
					"Basic " + Base64Utility.encode((FleafWsHttpUtils.API_USERNAME + ":" + FleafWsHttpUtils.API_PASSWORD).getBytes("utf-8")));
		} catch (UnsupportedEncodingException e1) {
			// UTF-8 is a charset every JVM must support, so this catch is not reached in practice.
			e1.printStackTrace();
		}

		List<Part> parts = new ArrayList<Part>();
		// parameters must not be null; each entry becomes a UTF-8 text part.
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			parts.add(new StringPart(entry.getKey(), entry.getValue(), "utf-8"));
		}

		if (files != null && !files.isEmpty()) {
			// upload files
			for (File file : files) {
				// Missing files are skipped, and a file whose part fails is printed and skipped,
				// so the request still goes out with the other parts.
				if (file.exists()) {
					try {
						// The part name is the raw file name while the sent filename is
						// URL-encoded, so "my report.pdf" goes out as "my+report.pdf".
						parts.add(new FilePart(file.getName(), URLEncoder.encode(file.getName(), "utf-8"), file));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		httpMethod.setRequestEntity(new MultipartRequestEntity(parts.toArray(new Part[0]), httpMethod.getParams()));
		HttpClient client = new HttpClient();
		try {
			int statusCode = client.executeMethod(httpMethod);
			Status status = Status.fromStatusCode(statusCode);

			if (status == Status.OK) {
				return new String(httpMethod.getResponseBody(), "UTF-8");
			} else if (status == Status.FORBIDDEN || status == Status.UNAUTHORIZED) {
				return "接口验证失败";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			httpMethod.releaseConnection();
		}
		return null;
	}

	/**
	 * post request
	 * 
	 * @param url
	 * @param parameters
	 */
	public static String post(String url, Map<String, String> parameters) {
		PostMethod httpMethod = new PostMethod(url);

		httpMethod.setRequestHeader("Accept", "application/json");
		httpMethod.getParams().setParameter("http.protocol.content-charset", "utf-8");
		httpMethod.setRequestHeader("Authorization",
				"Basic " + Base64Utility.encode((FleafWsHttpUtils.API_USERNAME + ":" + FleafWsHttpUtils.API_PASSWORD).getBytes()));
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			// addParameter sends these as a urlencoded form body rather than multipart parts.
			httpMethod.addParameter(entry.getKey(), entry.getValue());
		}

		HttpClient client = new HttpClient();
		try {
			int statusCode = client.executeMethod(httpMethod);
			Status status = Status.fromStatusCode(statusCode);
			if (status == Status.OK) {
				return new String(httpMethod.getResponseBody(), "UTF-8");
			} else if (status == Status.FORBIDDEN || status == Status.UNAUTHORIZED) {
				return "接口验证失败";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			httpMethod.releaseConnection();
		}
		return null;
	}
}
