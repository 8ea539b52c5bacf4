package kd.bos.ctsy.api;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 *	Ctsy的云云基础数据，服务提供
 */
public interface ICtsyBaseService {
	
	/**
	 * 获取公共数据域的租户
	 * @param orgId
	 * @return
	 */
	default CtsyTenant getCtsyTenant(Long orgId) {
		//todo 支持装配
		return null;
	}
	
	/**
	 * 获取公共数据域的租户
	 * @param orgIds
	 * @return
	 */
	default Map<Long, CtsyTenant> getCtsyTenant(List<Long> orgIds) {
		//todo 支持装配
		return Collections.emptyMap();
	}
	
	/**
	 * 判断某单据下的某个模型是不是有数据中心分配图
	 * @param tenantId 公共数据域的租户Id空间
	 * @param entityId 需要查询的模型
	 * @return 以模型实体标识为Key，是否有分配图为值使用Map返回
	 */
	default Map<String, Boolean> hasDistributionScheme(String tenantId, List<String> entityId) {
		//todo 支持装配
		return Collections.emptyMap();
	}
	
	/**
	 * 获取迭代环境分发任务下发数据的环境
	 * @param tenantId
	 * @param accountId
	 * @return
	 */
	default List<ISCDataBaseLink> getISCDataBaseLink(String tenantId, String accountId) {
		//todo 支持装配
		return Collections.emptyList();
	}
	
	/**
	 * 获取迭代环境分发任务下发数据的环境
	 * @param tenantIds
	 * @return
	 */
	default Map<String, ISCDataBaseLink> getISCDataBaseLinks(List<String> tenantIds) {
		// Default returns an empty, immutable map, so callers must not add to it; implementations
		// override to supply real links.
		return Collections.emptyMap();
	}
}
