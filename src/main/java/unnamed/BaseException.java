package unnamed;

/**
 * Base of the app's checked exceptions (DataException); the message and cause go to Exception unchanged.
 */
public class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public BaseException(String detailMessage) {
		super(detailMessage);
	}

	public BaseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public BaseException(Throwable throwable) {
		super(throwable);
	}
}
