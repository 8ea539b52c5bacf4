/*
 * Business-rule failure; the message-only constructor leaves the error code null, so getErrorCode
 * may return null.
 */
package kd.bos.exception;

/**
 * 业务异常
 */
public class KDBizException extends KDException {

    private static final long serialVersionUID = 1L;

    public KDBizException(ErrorCode errorCode, String message) {
        super(errorCode, message);
    }

    public KDBizException(String message) {
        super(null, message);
    }
}
