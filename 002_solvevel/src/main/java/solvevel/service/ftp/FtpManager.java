/*
 * Moves whole files as byte arrays to and from one remote server described by FtpInfo. Its
 * is_secure flag picks SFTP through JSch or plain FTP through Commons Net. setFtpinfo must be
 * called before any transfer. Each download or upload opens a new connection, changes to the
 * configured down or up path, passes the data through an in-memory stream and disconnects in
 * finally. Failures are logged, not thrown: downloads then return null and uploads return without
 * telling the caller.
 */
package solvevel.service.ftp;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FtpManager 
{
	private Logger logger = LoggerFactory.getLogger(FtpManager.class);
	private static final int DEFAULT_PORT = 21;
	
	private FtpInfo ftpinfo;
	
	public void setFtpinfo(FtpInfo ftpinfo) {
		this.ftpinfo = ftpinfo;
	}
	
	private Object connect() {
		if(ftpinfo.getIs_secure()) {
			return connectSFTP();
		}else {
			return connectFTP();
		}
	}
	
	/**
	 * Never returns null. On a refused reply or an IOException the client is disconnected and
	 * returned anyway, so callers test isConnected to detect failure.
	 */
	private FTPClient connectFTP()
	{
		FTPClient ftp = new FTPClient();
		try {
			ftp.connect(ftpinfo.getHostname(), ftpinfo.getPort());
			logger.debug("Connected to " + ftpinfo.getHostname() + " on " + ftp.getRemotePort());
			
			// Passive mode is set before the reply check, so data connections are opened from this
			// side.
			ftp.enterLocalPassiveMode();
			// After connection attempt, you should check the reply code to verify
			// success.
			int reply = ftp.getReplyCode();

			if (!FTPReply.isPositiveCompletion(reply)) {
				ftp.disconnect();
				logger.error("FTP server refused connection.");
			}
		} catch (IOException e) {
			if (ftp.isConnected()) {
				try {
					ftp.disconnect();
				} catch (IOException f) {}
			}
			logger.error("Could not connect to server.", e);
		}
		return ftp;
	}
	
	/**
	 * Returns null on any JSchException. StrictHostKeyChecking is yes, so the server's host key
	 * must already be in known_hosts under the user's home directory, or connect fails.
	 */
	private ChannelSftp connectSFTP()
	{
		JSch jsch = new JSch();
		Session session = null;
		ChannelSftp sftpChannel = null;
			
		try
		{	
			jsch.setKnownHosts(System.getProperty("user.home") + "/.ssh/known_hosts");
			session = jsch.getSession(ftpinfo.getUsername(), ftpinfo.getHostname(), ftpinfo.getPort());
			session.setPassword(ftpinfo.getPassword());
			
			Properties config = new Properties(); 
			config.put("StrictHostKeyChecking", "yes");
			session.setConfig(config);	
			session.connect();       // Create SFTP Session    
			
			Channel channel = session.openChannel("sftp");             
			channel.connect();	//Open SFTP Channel   
			sftpChannel = (ChannelSftp)channel;
		}
		catch(JSchException e)
		{
			if (sftpChannel != null && sftpChannel.isConnected())
				sftpChannel.exit();
			if (session != null && session.isConnected()) {
				session.disconnect();
			}
		    logger.error("Could not connect to server.", e);
		}
		return sftpChannel;
	}
	
	public byte[] download(String remoteFileName) {
		if(ftpinfo.getIs_secure()) {
			return downloadSFTP(remoteFileName);
		}else {
			return downloadFTP(remoteFileName);
		}
	}
	
	public byte[] downloadSFTP(String remoteFileName)
	{
		ChannelSftp sftp = connectSFTP();
		// A null or closed channel means connectSFTP failed, so no transfer is tried and null is
		// returned.
		if (sftp == null || !sftp.isConnected())
			return null;

		byte[] contents = null;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			// The file is fetched by name relative to the down path, and its whole content is held
			// in memory.
			sftp.cd(ftpinfo.getDown_path());
	        sftp.get(remoteFileName, baos);
	        contents = baos.toByteArray();
		}
		catch (SftpException e)
		{
			logger.error(e.getMessage());
		}
		finally
		{
			try {
				// getSession can throw JSchException; it is ignored so that cleanup never throws.
				sftp.getSession().disconnect();
				sftp.exit();
			} catch (JSchException e) {
			}
			
			try {
				baos.close();
			} catch (IOException e) { }
		}
		
		return contents;
	
	}
	
	public byte[] downloadFTP(String remoteFileName)
	{
		FTPClient ftp = connectFTP();
		// connectFTP never returns null, so a client that is not connected is how a failed connect
		// shows up here.
		if (!ftp.isConnected())
			return null;

		byte[] contents = null;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			// A failed login leaves contents null, but the method still logs out and disconnects.
			if (!ftp.login(ftpinfo.getUsername(), ftpinfo.getPassword())) {
				logger.error("Could not login to server");
			}
			else
			{
				 ftp.setFileType(FTP.BINARY_FILE_TYPE);
				 
				 ftp.changeWorkingDirectory(ftpinfo.getDown_path());
				 if (ftp.retrieveFile(remoteFileName, baos)) 
				 {
					logger.debug("Success downloading");
					// contents stays null when the transfer fails, as on the SFTP path
					contents = baos.toByteArray();
				 }	
			}
	
			ftp.logout();
		}
		catch (FTPConnectionClosedException e)
		{
			logger.error("Server closed connection.", e);
		}
		catch (CopyStreamException e)
		{
			logger.error(e.getMessage());
		}
		catch (IOException e)
		{
			logger.error(e.getMessage());
		}
		finally
		{
			if (ftp.isConnected())
			{
				try
				{
					ftp.disconnect();
				}
				catch (IOException f)
				{
					// do nothing
				}
			}
			
			try {
				baos.close();
			} catch (IOException e) { }
		}
		
		return contents;
	}
	
	public void upload(String remoteFileName, byte[] contents) {
		if(ftpinfo.getIs_secure()) {
			uploadSFTP(remoteFileName, contents);
		}else {
			uploadFTP(remoteFileName, contents);
		}
	}
	
	public void uploadSFTP(String remoteFileName, byte[] contents)
	{
		ChannelSftp sftp = connectSFTP();
		if (sftp == null || !sftp.isConnected())
			return;
		
		ByteArrayInputStream bais = new ByteArrayInputStream(contents);
		try	{
			sftp.cd(ftpinfo.getUp_path()); 
			sftp.put(bais, remoteFileName); 
		}
		catch (SftpException e)
		{
			logger.error(e.getMessage());
		}
		finally
		{
			try {
				sftp.getSession().disconnect();
				sftp.exit();
			} catch (JSchException e) {
			}
		
			try {
				bais.close();
			} catch (IOException e) { }
		
		}
	}
	
	public void uploadFTP(String remoteFileName, byte[] contents)
	{
		FTPClient ftp = connectFTP();
		ByteArrayInputStream bais = new ByteArrayInputStream(contents);
		
		if (!ftp.isConnected())
			return;
		
		try
		{			 
			// A login failure is only logged; the method still logs out and returns normally.
			if (!ftp.login(ftpinfo.getUsername(), ftpinfo.getPassword())) {
				logger.error("Could not login to server");
			}
			else
			{
				ftp.setFileType(FTP.BINARY_FILE_TYPE);
				ftp.changeWorkingDirectory(ftpinfo.getUp_path());
	 
				// Permissions are changed only after a successful store, and a failed SITE command
				// is logged as a warning without affecting the upload.
				if (ftp.storeFile(remoteFileName, bais) ) {
					logger.debug("Success uploading");
					try {
						ftp.sendSiteCommand("CHMOD 666 " + remoteFileName);
						logger.debug("Change File Permission " + remoteFileName + " to 666");
					} catch (IOException ioe) {
						logger.warn("Cannot Change File Permission " + remoteFileName + " to 666");
					}
				}
			}			 
				
			ftp.logout();
		}
		catch (FTPConnectionClosedException e)
		{
			logger.error("Server closed connection.", e);
		}
		catch (IOException e)
		{
			logger.error(e.getMessage());
		}
		finally
		{
			if (ftp.isConnected())
			{
				try
				{
					ftp.disconnect();
				}
				catch (IOException f)
				{
					// do nothing
				}
			}
			
			try {
				bais.close();
			} catch (IOException e) { }
		}
	}	
	
}
