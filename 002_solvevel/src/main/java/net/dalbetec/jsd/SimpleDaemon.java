package net.dalbetec.jsd;

/**
 * <p>
 * SimpleDaemonManager가 구동하고 중단시키는 데몬 클래스가 구현하는 인터페이스
 * </p>
 **/
public interface SimpleDaemon {

	/**
	 * <p>
	 * 데몬을 구동한다. SimpleDaemonManager.start()가 Lock 파일을 잡은 뒤 호출한다.
	 * </p>
	 */
	void startDaemon();

	/**
	 * <p>
	 * 데몬을 중단한다. Lock 파일이 해제되면 구동 중인 프로세스가 호출한 뒤 종료한다.
	 * </p>
	 */
	void shutdown();
}
