/*
 * Declares operations for dynamic plugins and their bindings: looking plugins up for a form or an
 * operation, saving, updating, deleting and enabling records, loading IDs, and writing or clearing
 * runtime metadata for forms and entities. Create and update take DynPlugin or DynPluginBind
 * beans, while delete and enable take the numeric key Fid, and these results come back as
 * ApiResult. The getClearCacheInfos methods take ID lists of the same List<Object> type that
 * loadDynPluginID and loadDynPluginBindID return.
 */
package kd.bos.service.dynplugin;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.mservice.result.ApiResult;

public interface DynamicPluginService {

    public List<DynPlugin> getDynamicPluginsForOp(String dataEntityNum, String opKey, String frontType);

    public List<DynPlugin> getDynamicPluginsForForm(String formId, String formType, String frontType, String dataEntityNum);

    public boolean writeFormRuntimeMeta(String tenantId, String appNum, String formNum);
    public boolean writeEntityRuntimeMeta(String tenantId, String appNum, String entityName);

    public boolean clearFormRuntimeMetaCache(String appNum, String formNum);
    public boolean clearEntityRuntimeMetaCache(String appNum, String entityName);

    public List<DynamicObject> loadDynPluginBind(DynPlugin dynPlugin, DynPluginBind dynPluginBind);

    public List<DynamicObject> loadDynPluginBind(DynPluginBind dynPluginBind);

    public ApiResult saveDynPlugin(DynPlugin dynPlugin);

    public ApiResult updateDynPlugin(DynPlugin dynPlugin);

    public ApiResult deleteDynPlugin(long Fid);

    public List<Object> loadDynPluginID(DynPlugin dynPlugin);

    public ApiResult saveDynPluginBind(DynPluginBind dynPluginBind);

    public ApiResult updateDynPluginBind(DynPluginBind dynPluginBind);

    public ApiResult deleteDynPluginBind(long Fid);

    public List<Object> loadDynPluginBindID(DynPluginBind dynPluginBind);

    public ApiResult enableDynPluginBind(long Fid, boolean status);

    public List<Map<String, String>> getClearCacheInfosByDynPluginIds(List<Object> dynPluginIds);

    public List<Map<String, String>> getClearCacheInfosByDynPluginBindIds(List<Object> dynPluginBindIds);
}
