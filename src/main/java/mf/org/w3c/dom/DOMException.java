package mf.org.w3c.dom;

/**
 * DOM operations only raise exceptions in "exceptional" circumstances, i.e.,
 * when an operation is impossible to perform (either for logical reasons,
 * because data is lost, or because the implementation has become unstable). In
 * general, DOM methods return specific error values in ordinary processing
 * situations, such as out-of-bound errors when using NodeList.
 * <p>
 * Implementations should raise other exceptions under other circumstances. For
 * example, implementations should raise an implementation-dependent exception
 * if a null argument is passed when null was not expected.
 */
public class DOMException extends RuntimeException {

	/**
	 * Error code set by the constructor; callers read it to tell failure kinds apart.
	 */
	public short code;
	
	/**
	 * Unchecked, so DOM methods can throw it without declaring it.
	 */
	public DOMException(short code, String message) {
		super(message);
		this.code = code;
	}

}
