/*
 * Exception subtype of BaseServiceException, created either bare or wrapping a cause.
 */
package app.sdk;

public class ServiceException extends BaseServiceException {
    public ServiceException() {

    }

    public ServiceException(Throwable cause) {
        super(cause);
    }
}
