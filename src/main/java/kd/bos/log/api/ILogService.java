/*
 * Accepts single or batched AppLogInfo records; the per-user operation-log lookup returns null
 * unless overridden.
 */
package kd.bos.log.api;

import java.util.List;
import java.util.Map;

public interface ILogService {
	
    public void addLog(AppLogInfo appLogInfo);
	
	public void addBatchLog(List<AppLogInfo> appLogInfos);

    default List<Map<String, Object>> getOperationLogByUserId(Long userId, int month, int top) {
        return null;
    }
}
