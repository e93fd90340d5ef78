/*
 * Writes a license file under a temporary license folder and points user.dir at a bin folder
 * beside it. It then checks that loadLicense finds the file one level above bin and reads its
 * fields. The file name follows the lower-cased province and project plus the IP, so asking for
 * another IP must fail with "License file not found.".
 */
package com.jalrorio.scst.license.security;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseTest {

	@Test
	void loadsLicenseUnderWorkingFolderWithoutBinAndRefusesMissingFile(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("license"));
		Files.write(dir.resolve("license/license_gd_nms_127.0.0.1.lic"), Arrays.asList("province=GD", "project=NMS",
				"ip_limit=127.0.0.1", "port_limit=8080", "ne_limit=10", "start_time=2000-01-01", "end_time=2000-12-31",
				"key=PLACEHOLDER-KEY", "license=PLACEHOLDER-LICENSE"));
		String userDir = System.getProperty("user.dir");
		// The bin folder is never created; only the path string is used, and the folder is
		// restored in finally because user.dir is JVM-wide.
		System.setProperty("user.dir", dir.resolve("bin").toString());
		try {
			License license = new License();
			license.loadLicense("GD", "NMS", "127.0.0.1");
			assertEquals("GD", license.getProvince());
			assertEquals("127.0.0.1", license.getIp_limit());
			assertEquals("2000-12-31", license.getEnd_time());
			assertEquals("PLACEHOLDER-KEY", license.getKey());
			assertEquals("PLACEHOLDER-LICENSE", license.getLicense());
			Exception e = assertThrows(Exception.class, () -> new License().loadLicense("GD", "NMS", "127.0.0.2"));
			assertEquals("License file not found.", e.getMessage());
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}
}
