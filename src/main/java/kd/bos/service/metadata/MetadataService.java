/*
 * Declares the lookup service for platform metadata: entity, form, table, operation and app
 * metadata, runtime metadata and its versions, convert, write-back and balance rules, export
 * templates and rebuild jobs, mostly returned as Strings. Abstract methods must be implemented,
 * while many others have defaults that return null, empty strings, empty collections or false, so
 * an implementation that does not override them reports nothing found. Callers must null-check the
 * defaults that return null and must not modify the immutable Collections.emptyMap or emptyList
 * results.
 */
package kd.bos.service.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.sdk.annotation.SdkPublic;

/**
 * 元数据服务接口
 */
@SdkPublic
public interface MetadataService {

    /**
     * 元数据服务：加载实体
     * 
     * @param entityName 实体名称
     */
    String loadEntityMeta(String entityName);

    /**
     * 批量加载实体元数据服务
     * 
     * 此方法为方法 {@link #loadEntityMeta} 的批量版本
     */
    default Map<String, String> loadEntityMetas(Collection<String> entityNumbers) {
        // Returns null rather than an empty map unless overridden, so callers must null-check it.
        return null;
    }

    /**
     * 获取appInfo
     */
    default String loadAppInfo(String appNumber) {
        return null;
    }

    /**
     * 加载所有云信息
     */
    default Map<String, String> loadAllCloudInfo() {
        return null;
    }

    /**
     * 加载所有应用信息
     */
    default Map<String, String> loadAllAppInfo() {
        return null;
    }

    /**
     * 加载所有应用菜单信息
     */
    default Map<String, String> loadAllAppMenusInfo() {
        return null;
    }

    /**
     * 加载应用编码
     */
    default Map<String, String> getAppNumbers() {
        return null;
    }

    /**
     * 获取灰度应用列表信息
     */
    List<String> loadGrayAppInfoList();

    List<String> loadGrayFormConfigList(String appId);

    /**
     * 获取单个应用的菜单信息
     */
    default String getAppMenusInfoByAppId(String appId) {
        return null;
    }

    /**
     * 从缓存加载实体元数据
     */
    String loadEntityMetaFromCache(String entityName);

    /**
     * 加载实体对应数据库表的表结构
     *
     * @param entityName 实体名称
     * @param appId 实体归属应用
     */
    String loadTableDefine(String entityName, String appId);

    /**
     * 加载实体对应数据库表的表结构
     */
    String loadTableDefine(Long entityId);

    /**
     * 加载实体的某操作元数据
     *
     * @param entityName 实体名称
     * @param operation 操作
     */
    String loadEntityOperationMeta(String entityName, String operation);

    /**
     * 加载实体所有操作元数据
     *
     * @param entityName 实体名称
     */
    List<String> loadEntityAllOperationMeta(String entityName);

    /**
     * 加载实体的网络控制操作元数据
     *
     * @param entityName 实体名称
     */
    List<String> loadEntityNetCtrlOperationMeta(String entityName);

    /**
     * 加载实体的人员属性关联元数据
     */
    String loadEntityPrincipalRelationMeta(String entityName);

    /**
     * 加载实体的权限项
     */
    default Set<String> loadPermissionItems(String entityId) {
        // A fresh mutable HashSet on each call, so callers may add to it without affecting later
        // calls.
        return new HashSet<>();
    }

    /**
     * 加载实体运行时元数据
     */
    String loadEntityRuntimeMeta(String entityName, int version, String appId);

    /**
     * 获取运行时元数据版本号
     */
    String getRuntimeMetadataVersion(String numbers);

    /**
     * 批量加载运行时元数据版本号
     *
     * 此方法为方法 {@link #getRuntimeMetadataVersion} 的批量版本
     */
    default Map<String, String> batchLoadRuntimeMetadataVersion(Collection<String> numbers) {
        // Null or empty input gives the immutable empty map without calling
        // getRuntimeMetadataVersion.
        if (numbers == null || numbers.isEmpty()) {
            return Collections.emptyMap();
        }
        // Sized to the input count and keyed by number, so a repeated number is looked up again
        // and overwrites its earlier entry; for example, input [a, b, a] makes three lookups and
        // yields two entries.
        Map<String, String> result = new HashMap<>(numbers.size());
        for (String number : numbers) {
            result.put(number, getRuntimeMetadataVersion(number));
        }
        return result;
    }

    /**
     * 清空缓存信息
     */
    void removeCache(String numbers);

    /**
     * 加载表单
     */
    String loadFormMeta(String formId);

    /**
     * 加载表单前台元数据
     */
    String loadClientFormMeta(String formId);

    /**
     * 加载表单控件运行时元数据
     * 
     * @param formId FORMID(FNUMBER)
     */
    default String getControls(String formId) {
        // Uses formId as the appId too and asks for version 1 of the form runtime metadata.
        return loadFormRuntimeMeta(formId, (short) 1, formId);
    }

    /**
     * 加载表单运行时元数据（包含控件元数据信息）
     */
    String loadFormRuntimeMeta(String formId, short version, String appId);

    /**
     * 加载表单配置信息
     */
    String loadFormConfig(String formId);

    /**
     * 加载表单脚本信息
     */
    String loadFormPluginScriptMeta(String isv, String formId);

    /**
     * 通过实体ID获取实体编码
     */
    String getEntityNumberById(String entityId);

    /**
     * 通过应用ID获取应用编码
     */
    String getAppNumberById(String appId);

    /**
     * 加载基础资料字段过滤元数据
     */
    String loadBaseDataFieldFilterMeta(String baseEntity, String queryEntity);

    /**
     * 重建表单运行时元数据（包含控件元数据信息）
     */
    void rebuildFormRuntimeMeta(String fromIdList);

    void rebuildRuntimeMetaDiffVer(String appId);

    Map<String, Object> rebuildForms(Map<String, Object> info);

    /**
     * 重建所有表单运行时元数据（包含控件元数据信息）
     */
    Map<String, Object> rebuildAll(boolean forceRebuild);

    /**
     * 重建指定应用的所有表单运行时元数据（包含控件元数据信息）
     */
    Map<String, Object> rebuildAllApp(List<String> appIds);

    /**
     * 按应用重建表单运行时元数据（包含控件元数据信息）
     */
    Map<String, Object> rebuildByApps(boolean forceRebuild, List<String> appIds);

    /**
     * 重建所有表单运行时元数据（包含控件元数据信息）
     */
    Map<String, Object> rebuildAllDiffVer(boolean fullRebuild, boolean diffVer);


    /**
     * 加载下推规则
     */
    String loadConvertRule(String ruleId);

    /**
     * 加载下推的规则列表
     */
    List<String> loadConvertRules(String sourceEntityKey, String targetEntityKey);

    /**
     * 加载下推的规则ID列表
     */
    default List<String> loadConvertRuleIds(String sourceEntityKey, String targetEntityKey) {
        // A mutable empty list, like the other rule-list defaults below, unlike the immutable
        // empties from getIndustryVersion, getAppNumberByEntityNumbers and
        // getDataEntityOperationKeys.
        return new ArrayList<>();
    }

    /**
     * 加载中台规则
     */
    String loadCtConvertRule(String ruleId);

    /**
     * 按版本加载中台规则
     */
    String loadCtConvertRuleByVerId(String ruleNumber, String targetVerId, String sourceVerId);

    /**
     * 加载中台规则列表
     */
    List<String> loadCtConvertRules(String sourceTenant, String sourceScope, String sourceEntityKey, String targetTenant,
        String targetScope, String targetEntityKey);

    /**
     * 加载中台规则ID列表
     */
    default List<String> loadCtConvertRuleIds(String sourceTenant, String sourceScope, String sourceEntityKey,
        String targetTenant,
        String targetScope, String targetEntityKey) {
        return new ArrayList<>();
    }

    /**
     * 加载回写规则
     */
    default String loadWriteBackRule(String writeBackEntityKey) {
        // An empty string, not null, is what the write-back and balance rule defaults return when
        // no rule is loaded.
        return "";
    }

    /**
     * 加载回写规则版本
     */
    default String loadWriteBackRuleVersion(long ruleId) {
        return "";
    }

    /**
     * 加载回写规则列表
     */
    default List<String> loadWriteBackRules(String targetEntityKey) {
        return new ArrayList<>();
    }

    /**
     * 加载回写规则ID列表
     */
    default List<String> loadWriteBackRuleIds(String targetEntityKey) {
        return new ArrayList<>();
    }

    /**
     * 加载平衡规则
     */
    default String loadBalanceRule(String ruleId) {
        return "";
    }

    /**
     * 根据源单获取平衡规则列表
     */
    default List<String> loadBalanceRuleByBill(String combinedId) {
        return new ArrayList<>();
    }

    /**
     * 根据余额表获取平衡规则列表
     */
    default List<String> loadBalanceRuleByBalTable(String ruleId) {
        return new ArrayList<>();
    }

    /**
     * 加载导出模板
     */
    String getExportWriter(String formId, long templateId, String exportNumber, String writeTemplate);

    default String getExportWriter(String formId, long templateId, String exportNumber, String pluginClazz,
        String writeTemplate) {
        // 忽略插件类型参数，转调四参数版本
        return getExportWriter(formId, templateId, exportNumber, writeTemplate);
    }

    /**
     * 获取预警方案元数据
     */
    default String loadEarlyWarn(String appNumber) {
        return "";
    }

    /**
     * 获取预警排程元数据
     */
    default String loadWarnSchedule(String number) {
        return "";
    }

    /**
     * 实体字段是否被引用了
     */
    boolean isEntityItemReferenced(String entityNumber, String propertyName);

    /**
     * 获取设计时元数据
     */
    default String getDesignerMetadata(String id, String designerMetaType, String language) {
        return null;
    }

    /**
     * 获取设计时元数据
     */
    default String getDesignerMetadata2(String id, String designerMetaType, String language, String formId,
        String exportId) {
        return null;
    }

    /**
     * 获取被引用字段
     */
    public List<Map<String, Object>> getFiledReferencedList(Map<String, Object> info,
        List<Map<String, Object>> references);

    /**
     * 获取表单可用控件映射关系
     */
    default Map<String, List<String>> getEnabledControlsMap(String formId) {
        // An empty mutable HashMap with initial capacity 16, so a form gets no enabled-control
        // mappings unless an implementation overrides this.
        return new HashMap<>(16);
    }

    /**
     * 加载表单自定义函数
     */
    String loadFormFunctions(String formId);

    default boolean checkPermission(Long userId, Long orgId, String appId, String entityNum, String permItemId) {
        // Denies by default: false for every user, org, app, entity and permission item unless an
        // implementation overrides it.
        return false;
    }

    /**
     * 获取行业版本信息
     */
    default List<Map<String, Object>> getIndustryVersion(String number) {
        return Collections.emptyList();
    }

    /**
     * 获取实体编号所属应用编号
     */
    default Map<String, String> getAppNumberByEntityNumbers(List<Object> formIds) {
        return Collections.emptyMap();
    }

    /**
     * 保存页面自定义脚本
     */
    default Map<String, Object> savePageJsScript(Map<String, Object> script) {
        // Saves nothing and returns null unless overridden; loadPageJsScript likewise returns
        // null.
        return null;
    }

    /**
     * 加载页面自定义脚本
     */
    default List<Object> loadPageJsScript(List<String> scriptIds) {
        return null;
    }

    /**
     * 根据单据编号列表，获取单据操作编号
     */
    default Map<String, List<String>> getDataEntityOperationKeys(Collection<String> requiredFormNumbers) {
        // An immutable empty map, so callers must copy it before adding entries.
        return Collections.emptyMap();
    }

}
