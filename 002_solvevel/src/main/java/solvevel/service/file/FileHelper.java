/*
 * Static file helpers that create directories, read a file as text in a detected charset, move
 * result files into a directory and write byte arrays to a path.
 */
package solvevel.service.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class FileHelper {

	public static File createDirectory(String directory) throws IOException {
		File file = new File(directory);

		// An existing path is returned as it is, and forceMkdir also creates any missing parent
		// directories.
		if (!file.exists())
			FileUtils.forceMkdir(file);

		return file;
	}

	public static String getFileContent(File file) throws IOException {

		Charset detectedCharset = CustomCharsetDetector.detectCharset(file);

		return FileUtils.readFileToString(file,
				detectedCharset.name());
	}

	/**
	 * Move result file to the given directory
	 * 
	 * @param srcFile
	 * @throws IOException
	 */
	public static void moveResult(File srcFile, String destDir) throws IOException {

		// Splits the name on literal dots and needs at least four parts, e.g. a.b.c.txt passes but
		// a.b.txt is rejected before anything moves; trailing empty parts are dropped, so a.b.c.
		// also fails.
		String[] sendFileNames = srcFile.getName().split("[.]");
		if (sendFileNames.length < 4)
			throw new IllegalStateException("Not Accept File");

		FileUtils.moveFileToDirectory(srcFile, createDirectory(destDir), true);

	}

	
	public static void makeFile(String sPath, String sFileName, byte[] sContents) throws IOException {
		
    	String sNewFile = FilenameUtils.concat(sPath, sFileName);

		File fNewFile = new File(sNewFile);
		
		FileUtils.writeByteArrayToFile(fNewFile, sContents);
	}

}
