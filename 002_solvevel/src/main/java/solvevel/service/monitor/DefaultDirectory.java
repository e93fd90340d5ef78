/*
 * Holds the default directory names that ObserverInfo starts its fields with; ObserverFactory
 * joins the root and send names, so the watched folder defaults to sync/SEND_REPO.
 */
package solvevel.service.monitor;

/**
 * 파일 수신, 송신에 대한 기본 디렉토리를 지정 한다.
 *  
 */
public class DefaultDirectory {
	
	public static final String DEFAULT_ROOT_DIR =	"sync";
	public static final String DEFAULT_SEND_DIR = "SEND_REPO";
	public static final String DEFAULT_RECEIVE_DIR = "RECEIVE_REPO";
	public static final String DEFAULT_SEND_SUCCESS_DIR = "RESULT_REPO/SEND_SUCCESS";
	public static final String DEFAULT_SEND_FAIL_DIR = "RESULT_REPO/SEND_FAIL";
	public static final String DEFAULT_RECEIVE_SUCCESS_DIR = "RESULT_REPO/RECEIVE_SUCCESS";
	public static final String DEFAULT_RECEIVE_FAIL_DIR = "RESULT_REPO/RECEIVE_FAIL";
}
