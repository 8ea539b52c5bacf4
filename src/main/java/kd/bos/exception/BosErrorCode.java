/*
 * Shared ErrorCode constants; filterSqlBuilder pairs its code with an English message.
 */
package kd.bos.exception;

/**
 * 平台错误码
 */
public class BosErrorCode {

    public static final ErrorCode filterSqlBuilder = new ErrorCode("bos.filterSqlBuilder", "filter condition error");

    private BosErrorCode() {
    }
}
