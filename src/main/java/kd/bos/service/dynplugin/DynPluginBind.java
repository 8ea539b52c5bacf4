/*
 * Holds one binding that links a dynamic plugin ID to an entity object type, together with
 * operation key, run condition, ISV, number and enable fields, as a serializable bean.
 * validator(isSave) returns a Tuple of a pass flag and, on failure, a localized message. The
 * plugin ID and object type are required for both save and update, and fid is required only for
 * update.
 */
package kd.bos.service.dynplugin;

import java.io.Serializable;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;

public class DynPluginBind implements Serializable {

    private static final long serialVersionUID = 7736263148868960222L;

    private static final String BOS_ENTITY_METADATA = "bos-entity-metadata";

    //主键
    private long fid;
    //动态插件ID
    private long dynpluginId;
    //实体对象
    private String objecttype;
    //操作标识
    private String operationkey;
    //运行条件
    private String runcondition;
    //是否由isv提供
    private String isv;
    //编码
    private String number;
    //是否启用
    private String enable;

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public long getDynpluginId() {
        return dynpluginId;
    }

    public void setDynpluginId(long dynpluginId) {
        this.dynpluginId = dynpluginId;
    }

    public String getObjecttype() {
        return objecttype;
    }

    public void setObjecttype(String objecttype) {
        this.objecttype = objecttype;
    }

    public String getOperationkey() {
        return operationkey;
    }

    public void setOperationkey(String operationkey) {
        this.operationkey = operationkey;
    }

    public String getRuncondition() {
        return runcondition;
    }

    public void setRuncondition(String runcondition) {
        this.runcondition = runcondition;
    }

    public String getIsv() {
        return isv;
    }

    public void setIsv(String isv) {
        this.isv = isv;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public Tuple<Boolean, String> validator(boolean isSave) {
        // A dynpluginId of 0 counts as missing, the same as a blank objecttype; operationkey,
        // runcondition and enable are never checked.
        if (dynpluginId == 0 || StringUtils.isBlank(objecttype)) {
            return new Tuple<>(false, ResManager.loadKDString("参数不能为空。", "DynPluginBind_0", BOS_ENTITY_METADATA));
        }

        // isSave false means an existing row, so its key must be set; on save fid may stay 0.
        if (!isSave && fid == 0) {
            return new Tuple<>(false, ResManager.loadKDString("参数不能为空。", "DynPluginBind_0", BOS_ENTITY_METADATA));
        }


        // The message is null on success, so it is meaningful only when the flag is false.
        return new Tuple<>(true, null);
    }

}
