package net.dalbetec.jsd;

import java.io.File;

/**
 * <p>
 * Lock파일단위로 데몬을 관리하는 경우 Lock 파일이 이미 존재할 경우 발생하는
 * Exception 클래스
 * </p>
 **/
public class LockFileExistException extends Exception{
	/**
	 * <p>
	 * Serial Version Id
	 * </p>
	 */
	private static final long serialVersionUID = -4419224273150650960L;
	
	/**
	 * <p>
	 * 문제를 발생시킨 Lock 파일 경로 (절대 경로)
	 * </p>
	 */
	String lockFilePath = null;

	public LockFileExistException(File lockFile)
	{
		super(lockFile.getAbsolutePath()+" Lock 파일이 이미 존재합니다.");
		
		this.lockFilePath = lockFile.getAbsolutePath();
	}

	/**
	 * <p>
	 * 문제를 발생시킨 Lock 파일 경로를 얻어온다.(절대 경로)
	 * </p>
	 * @return Lock 파일의 절대 경로
	 */
	public String getLockFilePath()
	{
		return lockFilePath;
	}
}
