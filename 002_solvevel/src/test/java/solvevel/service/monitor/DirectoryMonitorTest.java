/*
 * Checks that starting and stopping a DirectoryMonitor keeps each send folder's files in that
 * folder when two send folders share the name SEND_REPO under different roots. Each
 * ObserverFactory gets its own root and is initialised before the monitor receives them. The
 * monitor is then set up and destroyed at once. Afterwards each folder must hold exactly its own
 * .touch file.
 */
package solvevel.service.monitor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryMonitorTest {

	@TempDir
	Path dir;

	@Test
	void touchKeepsEachSendFolderItsOwnFiles() throws Exception {
		List<String> roots = List.of("a", "b");
		ObserverFactory[] factories = new ObserverFactory[roots.size()];
		for (int i = 0; i < factories.length; i++) {
			// two send folders of the same name under different roots
			Files.createDirectories(dir.resolve(roots.get(i) + "/SEND_REPO"));
			Files.writeString(dir.resolve(roots.get(i) + "/SEND_REPO/" + roots.get(i) + ".touch"), "");
			ObserverInfo info = new ObserverInfo();
			info.setRootdir(dir.resolve(roots.get(i)).toString());
			info.setSenddir("SEND_REPO");
			factories[i] = new ObserverFactory();
			factories[i].setInfo(info);
			// No listeners, so only the monitor's own handling of the files is being tested.
			factories[i].setListeners(new FileAlterationListener[0]);
			// Each factory finishes its setup before it is handed to the monitor.
			factories[i].afterPropertiesSet();
		}
		DirectoryMonitor monitor = new DirectoryMonitor();
		monitor.setObserverFactorys(factories);
		monitor.afterPropertiesSet();
		monitor.destroy();
		for (String root : roots) {
			// The listing must be exactly one name, so a moved, copied or deleted file fails the
			// check.
			assertArrayEquals(new String[] { root + ".touch" }, dir.resolve(root + "/SEND_REPO").toFile().list());
		}
	}
}
