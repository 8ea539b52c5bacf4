/*
 * Declares a narrower set of runtime metadata reads than MetadataService: form and entity runtime
 * metadata, versions, plugin script metadata, operation and table definitions, app info and ISV
 * details, plus cache removal. Most members are abstract. The defaults report metadata as not
 * private with an empty ISV, and return null for app info, menus and extension app IDs.
 */
package kd.bos.service.metadata;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface RuntimeMetadataShareService {

    String loadFormRuntimeMeta(String formId, short version, String appId);

    String loadEntityRuntimeMeta(String entityNumber, int version, String appId);

    /**
     * 删除表单相关缓存
     */
    void removeCache(String formId);

    String getRuntimeMetadataVersion(String numbers);

    /**
     * Same loop as in MetadataService: null or empty input gives the immutable empty map,
     * otherwise there is one getRuntimeMetadataVersion call per element.
     */
    default Map<String, String> batchLoadRuntimeMetadataVersion(Collection<String> numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> result = new HashMap<>(numbers.size());
        for (String number : numbers) {
            result.put(number, getRuntimeMetadataVersion(number));
        }
        return result;
    }

    /**
     * 加载表单脚本信息
     */
    String loadFormPluginScriptMeta(String isv, String formId);

    /**
     * 通过实体ID获取实体编码
     */
    String getEntityNumberById(String entityId);

    List<String> loadEntityAllOperationMeta(String entityName);

    List<String> loadEntityNetCtrlOperationMeta(String entityName);

    String loadTableDefine(String entityName, String appId);

    String loadTableDefine(Long entityId);

    /**
     * 判断元数据是否为私有元数据
     */
    default boolean isPrivateMeta(String formId) {
        return false;
    }

    /**
     * 获取元数据所属ISV
     */
    default String getMetaISV(String formId) {
        return "";
    }

    /**
     * 获取appInfo
     */
    default String loadAppInfo(String appNumber) {
        return null;
    }

    /**
     * 获取单个应用的菜单信息
     */
    default String getAppMenusInfoByAppId(String appId) {
        return null;
    }

    /**
     * 获取扩展应用ID列表
     */
    default List<String> getExtAppIds(String number) {
        // Returns null, not an empty list, unless overridden.
        return null;
    }

}
