/*
 * A FileAlterationListener that collects the files created during one pass of its
 * FileAlterationObserver. With clearOnStart the collection is emptied when a pass starts, so in
 * onStop it holds that pass's files only. JMSFileListener extends it and reads the created
 * files in onStop. Serializable, as FileAlterationObserver is.
 */
package solvevel.service.monitor;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;

public class CollectionFileListener implements FileAlterationListener, Serializable {

	private static final long serialVersionUID = 7325921458337602871L;

	private final boolean clearOnStart;
	private final Collection<File> createdFiles = new ArrayList<File>();

	public CollectionFileListener(boolean clearOnStart) {
		this.clearOnStart = clearOnStart;
	}

	/**
	 * @return the files created during the pass
	 */
	public Collection<File> getCreatedFiles() {
		return createdFiles;
	}

	@Override
	public void onStart(FileAlterationObserver observer) {
		if (clearOnStart) {
			createdFiles.clear();
		}
	}

	@Override
	public void onDirectoryCreate(File directory) {
	}

	@Override
	public void onDirectoryChange(File directory) {
	}

	@Override
	public void onDirectoryDelete(File directory) {
	}

	@Override
	public void onFileCreate(File file) {
		createdFiles.add(file);
	}

	@Override
	public void onFileChange(File file) {
	}

	@Override
	public void onFileDelete(File file) {
	}

	@Override
	public void onStop(FileAlterationObserver observer) {
	}
}
