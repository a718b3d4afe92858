/*
 * Final subclass of BaseException whose three constructors pass a message, a cause, or both
 * straight to BaseException.
 */
package unnamed;

public final class DataException extends BaseException {

	private static final long serialVersionUID = 1L;

	public DataException(String detailMessage) {
		super(detailMessage);
	}

	public DataException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public DataException(Throwable throwable) {
		super(throwable);
	}
}
