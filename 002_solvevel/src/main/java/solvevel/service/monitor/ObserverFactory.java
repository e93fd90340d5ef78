/*
 * Builds a commons-io observer for one send folder and can empty and refill that folder around
 * monitor start. afterPropertiesSet checks info and listeners and resolves the folder from the
 * root and send names. getObserver then builds the file filter and an observer wired to every
 * listener. backup and restore reuse that filter, and the temp folder is kept in the factory
 * between the two calls.
 */
package solvevel.service.monitor;

import solvevel.service.file.FileHelper;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.Assert;

public class ObserverFactory implements InitializingBean {

	private ObserverInfo info;

	private FileAlterationListener[] listeners;

	/**
	 * Resolved only in afterPropertiesSet, so later changes to info's directory names do not move
	 * it.
	 */
	private File observerDirectory;

	/**
	 * Set by getObserver; while still null, listFiles lists every child, so a backup before
	 * getObserver moves all entries, folders included.
	 */
	private FileFilter fileFilter;

	private File backupDirectory;

	public void setInfo(ObserverInfo info) {
		this.info = info;
	}

	public ObserverInfo getInfo() {
		return info;
	}

	public FileAlterationListener[] getListeners() {
		return listeners;
	}

	public void setListeners(FileAlterationListener[] listeners) {
		this.listeners = listeners;
	}

	public void afterPropertiesSet() throws Exception {
		Assert.notNull(this.info,
			"'info' property is required");
		Assert.notNull(this.listeners,
			"'listeners' property is required");
		initDirectory();
	}
	
	public FileAlterationObserver getObserver() throws IOException {
		fileFilter = initFileFilter();
		FileAlterationObserver observer = new FileAlterationObserver(observerDirectory, fileFilter);
		for (FileAlterationListener listener : listeners) {
			observer.addListener(listener);
		}
		return observer;
	}

	private void initDirectory() throws IOException  {

		String targetDir = FilenameUtils.concat(info.getRootdir(), info.getSenddir());
		observerDirectory = FileHelper.createDirectory(targetDir);
	}

	public void backup() throws IOException {
		// A new temp folder for each backup, named after the watched folder, e.g. SEND_REPO1234
		// under java.io.tmpdir, so factories with folders of the same name keep their files apart.
		backupDirectory = Files.createTempDirectory(observerDirectory.getName()).toFile();
		File[] childs = listFiles(observerDirectory, fileFilter);
		for (File file : childs) {
			FileUtils.moveToDirectory(file, backupDirectory, true);
		}
	}

	public void restore() throws IOException {
		// Does nothing if backup never ran; after a restore the field is cleared, so a second call
		// is a no-op.
		if(backupDirectory != null && backupDirectory.exists()) {
			File[] childs = backupDirectory.listFiles();
			for(File file : childs) {
				FileUtils.moveToDirectory(file, observerDirectory, true);
			}
			backupDirectory.delete();
			backupDirectory = null;
		}
	}



	private IOFileFilter initFileFilter() {
		IOFileFilter applyFilter = null;

		IOFileFilter fileFilter = FileFilterUtils.fileFileFilter();
		// With null extensions every regular file passes; otherwise a file also needs one of the
		// listed name suffixes, matched case-sensitively, so {".xml"} accepts a.xml but not a.XML.
		// An empty array gives an OR with no members, which accepts nothing.
		if (info.getExtensions() != null) {

			OrFileFilter extensionFilter = new OrFileFilter();
			for (String extension : info.getExtensions()) {
				extensionFilter.addFileFilter(FileFilterUtils
						.suffixFileFilter(extension));
			}

			applyFilter = FileFilterUtils.and(fileFilter, extensionFilter);

		} else {
			applyFilter = fileFilter;
		}

		return applyFilter;
	}

	private File[] listFiles(File file, FileFilter fileFilter) {
		File[] children = null;
		if (file.isDirectory()) {
			children = fileFilter == null ? file.listFiles() : file
					.listFiles(fileFilter);
		}
		if (children == null) {
			children = FileUtils.EMPTY_FILE_ARRAY;
		}
		return children;
	}
}
