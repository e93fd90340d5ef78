/*
 * Detects the charset of a file's text with juniversalchardet, so that FileHelper reads each file
 * in its own charset; when nothing is detected the platform default is used.
 */
package solvevel.service.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.mozilla.universalchardet.UniversalDetector;

public class CustomCharsetDetector {

	public static Charset detectCharset(File file) throws IOException {
		String encoding = UniversalDetector.detectCharset(file);
		if (encoding == null) {
			return Charset.defaultCharset();
		}
		return Charset.forName(encoding);
	}
}
