package net.dalbetec.jsd;

/**
 * <p>
 * 작성한 클래스가 SimpleDaemon을 구현하고 있는 클래스인지 체크하기 위한 예외 클래스
 * </p>
 **/
public class IllegalSimpleDaemonClassException extends Exception{

	/**
	 * <p>
	 * Serial Version Id
	 * </p>
	 */
	private static final long serialVersionUID = 5211708581640706451L;
	
	/**
	 * <p>
	 * Illegal한 Class 클래스 
	 * </p>
	 */
	Class <?> illegalClass = null;

	public IllegalSimpleDaemonClassException(Class <?> illegalClass) {
		super(illegalClass.getName() + "은 SimpleDaemon 인터페이스를 구현하고 있지 않습니다.");
		
		this.illegalClass = illegalClass;
	}
	
	public IllegalSimpleDaemonClassException(Class <?> illegalClass, Throwable cause) {
		super(illegalClass.getName() + "은 SimpleDaemon 인터페이스를 구현하고 있지 않습니다.", cause);
		
		this.illegalClass = illegalClass;
	}
	
	/**
	 * <p>
	 * Illegal한 Class를 얻어온다.
	 * </p>
	 * @return Illegal한 Class
	 */
	public Class <?> getIllegalClass()
	{
		return illegalClass;
	}

}
