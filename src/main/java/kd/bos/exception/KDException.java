/*
 * Unchecked platform exception with an optional ErrorCode beside its message; the message goes to
 * RuntimeException and the code is stored as given, null included.
 */
package kd.bos.exception;

/**
 * 平台异常，带错误码
 */
public class KDException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final ErrorCode errorCode;

    public KDException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
