package kd.bos.permission.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.orm.query.QFilter;

/**
 * Every method has a default: unrestricted results, null filters (meaning no restriction) or empty
 * collections. An implementation overrides only what it enforces.
 */
public interface ICorePermissionService {

	/**
	 * 系统参数，wf/perm忽略特性过滤，使用全局视图权限
	 */
	String PERM_IGNORE_CHECKAPP = "PERM_IGNORE_CHECKAPP";

	/**
	 * 获取所有有权限的组织
	 * 
	 * @param userId
	 * @param appId
	 * @param entityNum
	 * @param permItemId
	 * @return
	 */
	default HasPermOrgResult getAllPermOrgs(long userId, String appId, String entityNum, String permItemId) {
		// The default grants every org: hasAllOrgPerm is true and the list is empty. An empty list
		// means unrestricted only when that flag is set.
		HasPermOrgResult result = new HasPermOrgResult() {
			@Override
			public boolean hasAllOrgPerm() {
				return true;
			}

			@Override
			public List<Long> getHasPermOrgs() {
				return new ArrayList<Long>();
			}
		};
		return result;
	}

	/**
	 * 新增权限重新绑定
	 *
	 * @param formNum
	 * @return
	 */
	default boolean isBindingAddNewPerm(String formNum) {
		// Defaults to true, the same as isBindingViewPerm.
		return true;
	}

	/**
	 * 获取单据界面的操作条件，如果没有，则返回null
	 * 
	 * @param appId 应用标识
	 * @param entityNum 单据实体标识
	 * @param operationKey 操作标识
	 * @param orgId 业务组织标识
	 * @return
	 */
	@Deprecated
	default QFilter getOperationRuleFilter(String appId, String entityNum, String operationKey, Long orgId) {
		// The first argument is a String, so the null tips pick the deprecated five-argument
		// overload, which returns null by default.
		return getOperationRuleFilter(appId, entityNum, operationKey, orgId, null);
	}

	/**
	 * 带提示的 获取单据界面的操作条件，如果没有，则返回null
	 * 
	 * @param userId 用户ID
	 * @param appId 应用标识
	 * @param entityNum 单据实体标识
	 * @param operationKey 操作标识
	 * @param sbNotMatchTips 不匹配时的提示
	 * @return
	 */
	default QFilter getOperationRuleFilter(Long userId, String appId, String entityNum, String operationKey, StringBuilder sbNotMatchTips) {
		// A null filter means the operation carries no condition.
		return null;
	}

	/**
	 * 获取单据界面的操作条件，如果没有，则返回null
	 * 
	 * @param appId 应用标识
	 * @param entityNum 单据实体标识
	 * @param operationKey 操作标识
	 * @param orgId 业务组织标识
	 * @return
	 */
	@Deprecated
	default QFilter getOperationRuleFilter(String appId, String entityNum, String operationKey, Long orgId,
										   StringBuilder sbNotMatchTips) {
		return null;
	}

	/**
	 * 基础资料参数限制
	 * 
	 * @param userId
	 * @param appId
	 * @param entityNum
	 * @param propKey
	 * @return
	 */
	default QFilter getDataRuleForBdProp(long userId, String appId, String entityNum, String propKey) {
		// Each overload without customParam builds a fresh map with capacity 16, so the callee
		// gets a writable map of its own.
		Map<String, Object> customParam = new HashMap<String, Object>(16);
		return getDataRuleForBdProp(userId, appId, entityNum, propKey, customParam);
	}

	default QFilter getDataRuleForBdProp(long userId, String appId, String entityNum, String propKey,
                                         Map<String, Object> customParam) {
		// Fills permItemId with null.
		return getDataRuleForBdProp(userId, appId, entityNum, propKey, null, customParam);
	}

	/**
	 * 基础资料参数限制
	 * 
	 * @param userId
	 * @param appId
	 * @param entityNum
	 * @param propKey
	 * @return
	 */
	default QFilter getDataRuleForBdProp(long userId, String appId, String entityNum, String propKey, String permItemId) {
		Map<String, Object> customParam = new HashMap<String, Object>(16);
		return getDataRuleForBdProp(userId, appId, entityNum, propKey, permItemId, customParam);
	}

	/**
	 * 获取基础资料过滤条件，它是根据对基础资料权限进行限制获取的过滤条件，如果没有限制，则返回null
	 * 
	 * @param userId 用户ID
	 * @param appId 应用标识
	 * @param entityNum 单据标识
	 * @param propKey 基础资料标识
	 * @param permItemId 功能权限项标识
	 * @return
	 */
	default QFilter getDataRuleForBdProp(long userId, String appId, String entityNum, String propKey, String permItemId,
                                         Map<String, Object> customParam) {
		// Fills dimObjIds with null and loads base-data type rules. This resolves to the
		// String-entity overload further down, which returns null by default.
		return getDataRuleForBdProp(userId, appId, entityNum, propKey, permItemId, null, true, customParam);
	}
	
	/**
	 * 获取基础资料过滤条件，它是根据对基础资料权限进行限制获取的过滤条件，如果没有限制，则返回null
	 * 
	 * @param userId
	 *            用户ID
	 * @param appId
	 *            应用标识
	 * @param entityNum
	 *            单据标识
	 * @param propKey
	 *            基础资料标识
	 * @param dimObjIds
	 *            有可能影响计算规则的org维度的主键ID
	 * @return
	 */
	default QFilter getDataRuleForBdProp(long userId, String appId, String entityNum, String propKey, List<Long> dimObjIds) {
		Map<String, Object> customParam = new HashMap<String, Object>(16);
		// Passes null for permItemId and loads base-data type rules.
		return getDataRuleForBdProp(userId, appId, entityNum, propKey, null, dimObjIds, true, customParam);
	}
	
    /**
     * 获取基础资料过滤条件，它是根据对基础资料权限进行限制获取的过滤条件，如果没有限制，则返回null
     * @param userId
     *            用户ID
     * @param appId
     *            应用标识
     * @param entityNum
     *            单据标识
     * @param propKey
     *            基础资料标识
     * @param dimObjIds
     *            有可能影响计算规则的org维度的主键ID
     * @param needLoadBdEntTypeDataRule 
     *            是否去加载基础资料实体类型下配置的数据规则
     * @return  基础资料的过滤规则
     */
    default QFilter getDataRuleForBdProp(long userId, String appId, String entityNum, String propKey, List<Long> dimObjIds, boolean needLoadBdEntTypeDataRule) {
        Map<String, Object> customParam = new HashMap<String, Object>(16);
        return getDataRuleForBdProp(userId, appId, entityNum, propKey, null, dimObjIds, needLoadBdEntTypeDataRule, customParam);
    }

	default QFilter getDataRuleForBdProp(long userId, String appId, String entityNum, String propKey, String permItemId,
                                         List<Long> dimObjIds, Map<String, Object> customParam) {
		return getDataRuleForBdProp(userId, appId, entityNum, propKey, permItemId, dimObjIds, true, customParam);
	}

	/**
	 * 获取基础资料过滤条件，它是根据对基础资料权限进行限制获取的过滤条件，如果没有限制，则返回null
	 * 
	 * @param userId 用户ID
	 * @param appId 应用标识
	 * @param dataEntityType 实体元数据
	 * @param propKey 基础资料标识
	 * @param permItemId 功能权限项标识
	 * @param dimObjIds 有可能影响计算规则的org维度的主键ID
	 * @param customParam 自定义参数
	 * @return
	 */
	default QFilter getDataRuleForBdProp(long userId, String appId, IDataEntityType dataEntityType, String propKey,
			String permItemId, List<Long> dimObjIds, Map<String, Object> customParam) {
		// Stays on the entity-type path. needLoadBdEntTypeDataRule defaults to true here, as in
		// the String-entity chain.
		return getDataRuleForBdProp(userId, appId, dataEntityType, propKey, permItemId, dimObjIds, true, customParam);
	}
	/**
	 * 获取基础资料过滤条件，它是根据对基础资料权限进行限制获取的过滤条件，如果没有限制，则返回null
	 * 
	 * @param userId 用户ID
	 * @param appId 应用标识
	 * @param dataEntityType 实体元数据
	 * @param propKey 基础资料标识
	 * @param permItemId 功能权限项标识
	 * @param dimObjIds 有可能影响计算规则的org维度的主键ID
	 * @param needLoadBdEntTypeDataRule 是否去加载 基础资料所属类型的数据权限
	 * @param customParam 自定义参数
	 * 
	 * @return QFilter
	 */
	default QFilter getDataRuleForBdProp(long userId, String appId, IDataEntityType dataEntityType, String propKey,
			String permItemId, List<Long> dimObjIds, boolean needLoadBdEntTypeDataRule, Map<String, Object> customParam) {
		// Every entity-type overload ends here, so null, meaning no restriction, is the default
		// result.
		return null;
	}

	/**
	 * 获取有权限的组织和核算维度 HasPermDimObjResult表示可以返回有权限的维度 如果设置了全局权限时，用getHasPermOrgs获取的结果中increment为false，
	 * 真实情况下的授权组织必须是用increment为true的时候返回的结果集。如果为false时，真实授权的组织就是为整个组织，即所有启用的组织。
	 * 
	 * @param userId
	 * @param appId
	 * @param entityNum
	 * @param permItemId
	 * @return
	 */
	default HasPermDimObjResult getHasPermDimObjs(long userId, String appId, String entityNum, String permItemId) {
		// Same pattern as getAllPermOrgs: all dimension objects are allowed and the list is empty.
		HasPermDimObjResult result = new HasPermDimObjResult() {
			@Override
			public boolean hasAllDimObjPerm() {
				return true;
			}

			@Override
			public List<Long> getHasPermDimObjs() {
				return new ArrayList<Long>();
			}
		};
		return result;
	}

	/**
	 * 获取带有组织权限的数据权限，等价于getHasPermDimObjs+getDataPermission
	 * 
	 * @param userId 用户ID
	 * @param appId 应用标识
	 * @param entityNum 实体标识
	 * @return 获取结果
	 */
	default QFilter getDataPermWithOrg(long userId, String appId, String entityNum) {
		return null;
	}

	/**
	 * 获取带有组织权限的数据权限，等价于getHasPermDimObjs+getDataPermission
	 * 
	 * @param userId 用户ID
	 * @param appId 应用标识
	 * @param entityNum 实体标识
	 * @param customParam 自定义参数
	 * @return 获取结果
	 */
	default QFilter getDataPermWithOrg(long userId, String appId, String entityNum, Map<String, Object> customParam) {
		return null;
	}

	/**
	 * 获取单据的数据权限,需要业务组织这个核算维度
	 * 
	 * @param userId
	 * @param appId
	 * @param entityNum
	 * @param permItemId
	 * @return DataPermissionResult表示获取数据权限
	 */
	@Deprecated
	default DataPermissionResult getDataPermission(long userId, long orgId, String appId, String entityNum,
			String permItemId) {
		return new DataPermissionResult();
	}

	default QFilter getDataPermission(long userId, String appId, String entityNum, Long orgId) {
		// A single orgId becomes a one-element list. A null orgId is added as a null element, not
		// dropped.
		List<Long> orgIds = new ArrayList<Long>();
		orgIds.add(orgId);
		return getDataPermission(userId, appId, entityNum, orgIds);
	}

	default QFilter getDataPermission(long userId, String appId, String entityNum, List<Long> orgIds) {
		return null;
	}

	/**
	 * 获取单据的数据权限，不需要业务组织这个核算维度
	 * 
	 * @param userId
	 * @param appId
	 * @param entityNum
	 * @return
	 */
	default QFilter getDataPermission(long userId, String appId, String entityNum) {
		return null;
	}

	/**
	 * Defaults to true, like isBindingAddNewPerm.
	 */
	default boolean isBindingViewPerm(String formNum) {
		return true;
	}

	default QFilter getDataRuleForBdProp(long userId, String appId, String entityNum, String propKey, String permItemId,
                                         List<Long> dimObjIds, boolean needLoadBdEntTypeDataRule, Map<String, Object> customParam) {
		// All String-entity getDataRuleForBdProp overloads end here and return null by default,
		// meaning no base-data restriction.
		return null;
	}

	default QFilter getDataRuleForBdProp(long userId, String appId, IDataEntityType dataEntityType, String propKey) {
		// Passes null permItemId and dimObjIds, loads base-data type rules and supplies a fresh
		// empty customParam.
		return getDataRuleForBdProp(userId, appId, dataEntityType, propKey, null, null, true, new HashMap<String, Object>(16));
	}

	default List<Object> getHasPermPkIdsForMulBdProp(long userId, String appId, IDataEntityType dataEntityType, String mulBdPropKey
			,List<Object> selectedPkIds, List<Long> dimObjIds, Map<String, Object> customParam) {
		// The multi-select defaults return a new empty list on each call, so neither permitted nor
		// denied ids are reported.
		return new ArrayList<>();
	}

	default List<Object> getHasPermPkIdsForMulBdProp(long userId, String appId, String entityNum, String mulBdPropKey
			,List<Object> selectedPkIds, List<Long> dimObjIds, Map<String, Object> customParam) {
		return new ArrayList<>();
	}
	
	default List<Object> getNoPermPkIdsForMulBdProp(long userId, String appId, IDataEntityType dataEntityType, String mulBdPropKey
			,List<Object> selectedPkIds, List<Long> dimObjIds, Map<String, Object> customParam) {
		return new ArrayList<>();
	}

	default List<Object> getNoPermPkIdsForMulBdProp(long userId, String appId, String entityNum, String mulBdPropKey
			,List<Object> selectedPkIds, List<Long> dimObjIds, Map<String, Object> customParam) {
		return new ArrayList<>();
	}
	
	/**
	 * 多选基础资料可以使用和不可以使用的pkId组
	 * @param userId 用户ID
	 * @param appId 应用标识
	 * @param dataEntityType 实体元数据
	 * @param mulBaseDataPropKey 多选基础资料的属性标识，比如orgarray，userarray，是单据主列上的字符类型，同时也是对应单据子表中的基础资料属性的表单标识
	 * @param selectedPkIds 多选基础资料选中的pkIds, 比如组织，这个是用户选择的组织pkId。
	 * @param dimObjIds 维度组织
	 * @param customParam 自定义参数
	 * @return       key为可用的pkId组，val对应选择的pkId组中不可用的pkId组
	 */
	default Map<String, Object> getAblePkIdsForMulBdProp(long userId, String appId, IDataEntityType dataEntityType, String mulBaseDataPropKey
			,List<Object> selectedPkIds, List<Long> dimObjIds, Map<String, Object> customParam) {
		// Empty map by default, so no usable or unusable pkId groups are reported.
		return new HashMap<>();
	}
	
	/**
	 * 多选基础资料可以使用和不可以使用的pkId组
	 * @param userId 用户ID
	 * @param appId 应用标识
	 * @param entityNum 实体标识
	 * @param mulBaseDataPropKey 多选基础资料的属性标识，比如orgarray，userarray，是单据主列上的字符类型，同时也是对应单据子表中的基础资料属性的表单标识
	 * @param selectedPkIds 多选基础资料选中的pkIds, 比如组织，这个是用户选择的组织pkId。
	 * @param dimObjIds 维度组织
	 * @param customParam 自定义参数
	 * @return       key为可用的pkId组，val对应选择的pkId组中不可用的pkId组
	 */
	default Map<String, Object> getAblePkIdsForMulBdProp(long userId, String appId, String entityNum, String mulBaseDataPropKey
			,List<Object> selectedPkIds, List<Long> dimObjIds, Map<String, Object> customParam) {
		return new HashMap<>();
	}

	/**
	 * 获取创建了data规则的 多选基础资料的propKey组
	 * @param userId
	 * @param appId
	 * @param entityNum
	 * @param customParam
	 * @return 多选基础资料标识key组
	 */
	default Set<String> getMulBdPropKeysByHasSetDataRule(long userId, String appId, String entityNum, Map<String, Object> customParam) {
		// No multi-select property has a data rule by default, consistent with
		// existsMulBdPropDataRule returning false.
		return new HashSet<>();
	}

	/**
	 * 是否存在多选基础资料的数据权限。
	 * @param userId 用户ID
	 * @param appId 应用标识
	 * @param entityNum 单据标识
	 * @param mulBdPropKey 多选基础资料标识
	 * @param customParam 自定义参数
	 * @return 如果存在单据多选基础资料的数据权限，则返回true,否则false
	 */
	default boolean existsMulBdPropDataRule(long userId, String appId, String entityNum, String mulBdPropKey, Map<String, Object> customParam) {
		// By default no multi-select base-data rule exists.
		return false;
	}
	/**
	 * 是否存在多选基础资料的数据权限。
	 * @param userId 用户ID
	 * @param appId 应用标识
	 * @param dataEntityType 单据实体
	 * @param mulBdPropKey 多选基础资料标识
	 * @param customParam 自定义参数
	 * @return 如果存在单据多选基础资料的数据权限，则返回true,否则false
	 */
	default boolean existsMulBdPropDataRule(long userId, String appId, IDataEntityType dataEntityType, String mulBdPropKey, Map<String, Object> customParam) {
		return false;
	}

	/**
	 * 带提示的 获取单据界面的操作条件，如果没有，则返回null
	 * 
	 * @param appId 应用标识
	 * @param entityNum 单据实体标识
	 * @param operationKey 操作标识
	 * @return
	 */
	default QFilter getOperationRuleFilter(String appId, String entityNum, String operationKey, StringBuilder sbNotMatchTips) {
		return null;
	}
	
	/** 校验权限的简单接口 */
	default int checkPermission(Long userId, Long orgId, String appId, String entityNum, String permItemId) {
		// Returns 1 for every input by default. What other values mean is left to implementations.
		return 1;
	}
}
