package mf.org.apache.xerces.xs;

/**
 * All errors thrown by XML Schema implementations must be <code>XSException</code>.
 */
public class XSException extends RuntimeException {

	/**
	 * Error code given at construction; the class does not check its range.
	 */
	public short code;
	
	/**
	 * The message goes to RuntimeException, so getMessage returns it.
	 */
	public XSException(short code, String message) {
		super(message);
		this.code = code;
	}

}
