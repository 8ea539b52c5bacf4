/*
 * Base log entry whose bill number, operation name and description fields subclasses fill in; only
 * name and description have getters here.
 */
package kd.bos.log.api;

/**
 * 应用日志基类
 */
public class AppLogInfo {

    protected String modifyBillNo;
    protected String opName;
    protected String opDescription;

    public String getOpName() {
        return opName;
    }

    public String getOpDescription() {
        return opDescription;
    }
}
