/*
 * Runs polling of the send folders under Spring's lifecycle: once its properties are set, it
 * builds one commons-io FileAlterationMonitor, adds an observer from each ObserverFactory, and
 * starts polling. With touch on, each factory first moves its matching files to a temp folder. The
 * monitor then starts and takes its first snapshot without those files. Moving them back
 * afterwards makes the next poll report them as created.
 */
package solvevel.service.monitor;

import java.io.IOException;

import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.Assert;

public class DirectoryMonitor implements InitializingBean, DisposableBean {

	/**
	 * Stored in milliseconds; the default of 1000 is one second, and the setter multiplies its
	 * seconds argument by 1000, so setInterval(5) gives 5000.
	 */
	private long interval = 1000;
	
	private boolean touch = true;
	
	private ObserverFactory[] observerFactorys;
	
	private FileAlterationMonitor monitor;
	
	/**
	 * The amount of time in seconds to wait between checks of the file
	 * system.
	 */
	public void setInterval(long interval) {
		this.interval = interval * 1000;
	}
	
	/**
	 * The amount of time in milliseconds to wait between checks of the file
	 * system.
	 */
	public long getInterval(){
		return interval;
	}

	/**
	 * Whether files already present in the monitored directories are moved
	 * out and back around start so that they get reported.
	 */
	public void setTouch(boolean touch) {
		this.touch = touch;
	}
	
	/**
	 * Whether files already present in the monitored directories are moved
	 * out and back around start so that they get reported.
	 */
	public boolean isTouch() {
		return touch;
	}

	public void setObserverFactorys(ObserverFactory[] observerFactorys) {
		this.observerFactorys = observerFactorys;	
	}
	
	public ObserverFactory[] getObserverFactorys() {
		return this.observerFactorys;
	}
	
	public void afterPropertiesSet() throws Exception {
		Assert.notNull(this.observerFactorys, "'observerFactorys' property is required");
		start();
	}
	
	public void start() throws Exception {
		
		monitor = new FileAlterationMonitor(interval);
		
		for (ObserverFactory observerFactory : observerFactorys) {
			FileAlterationObserver observer = observerFactory.getObserver();
			monitor.addObserver(observer);
		}
		
		// The getObserver calls above must come first, because they set each factory's file
		// filter that backup uses to pick which files to move.
		if(touch) {
			//모니터링 대상 파일을 임시 저장 공간으로 이동한다. 
			backupFiles();
		}
		monitor.start();
		
		if(touch) {
			//임시 저장 공간에 저장 된 파일을 모니터링 대상 디렉토리로 다시 복귀 시킨다.
			restoreFiles();
		}
	}
	
	private void backupFiles() throws IOException {
		for (ObserverFactory observerFactory : observerFactorys) {
			observerFactory.backup();
		}
	}
	
	private void restoreFiles() throws IOException {
		for (ObserverFactory observerFactory : observerFactorys) {
			observerFactory.restore();
		}
	}
	
	public void destroy() throws Exception {
		
		for (FileAlterationObserver observer : monitor.getObservers()) {
			monitor.removeObserver(observer);
			observer.destroy();
		}
		monitor.stop();
	}
	
}
