/*
 * Holds one dynamic plugin definition as a serializable bean and checks it before it is saved or
 * updated. The type, client and code-type fields carry short string codes that are matched against
 * fixed lists of allowed codes. validator(isSave) runs its checks in a fixed order and returns a
 * Tuple of a pass flag and, on failure, a localized message for the first rule that failed.
 * Setters do no checking, so within this class the rules are enforced only by validator.
 */
package kd.bos.service.dynplugin;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;

public class DynPlugin implements Serializable {

    private static final long serialVersionUID = 7736263148868960222L;

    /**
     * Resource project name passed with each message key to ResManager.loadKDString in validator.
     */
    private static final String BOS_ENTITY_METADATA = "bos-entity-metadata";
    /**
     * Allowed interfacetype codes; OPERATE_PLUGIN also exempts a plugin from the client check in
     * validator.
     */
    public static final String FORM_PLUGIN = "1";
    public static final String BILL_PLUGIN = "2";
    public static final String LIST_PLUGIN = "3";
    public static final String OPERATE_PLUGIN = "4";
    /**
     * Allowed codeType codes; KingScript shares the value "4" with OPERATE_PLUGIN, but the two are
     * checked against separate lists.
     */
    public static final String CODETYPE_JAVA = "0";
    public static final String CODETYPE_KINGSCRIPT = "4";
    /**
     * Allowed client codes.
     */
    public static final String CLIENT_PC = "1";
    public static final String CLIENT_MOB = "2";

    /**
     * Whitelists read by validator through List.contains; contains of a null code returns false,
     * so a null code fails the range checks.
     */
    private static final List<String> INTERFACETYPE_LISTS = Arrays.asList(FORM_PLUGIN, BILL_PLUGIN, LIST_PLUGIN, OPERATE_PLUGIN);
    private static final List<String> CODETYPE_LISTS = Arrays.asList(CODETYPE_JAVA, CODETYPE_KINGSCRIPT);
    private static final List<String> CLIENT_LISTS = Arrays.asList(CLIENT_PC, CLIENT_MOB);

    //主键
    private long fid;
    //接口类型  1：表单插件 2：单据插件 3：列表插件 4：操作插件
    private String interfacetype;
    //客户端  1：PC 2：手机
    private String client;
    //事件方法
    private String eventmethod;
    //编码
    private String number;
    //类名
    private String className;
    //运行条件
    private String runcondition;
    //代码类型  0:Java 4:King Script
    private String codeType;
    //脚本所属应用
    private String bizapp;
    //是否由isv提供
    private String isv;
    //动态插件描述
    private String plugindesc;

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public String getInterfacetype() {
        return interfacetype;
    }

    public void setInterfacetype(String interfacetype) {
        this.interfacetype = interfacetype;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getEventmethod() {
        return eventmethod;
    }

    public void setEventmethod(String eventmethod) {
        this.eventmethod = eventmethod;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getRuncondition() {
        return runcondition;
    }

    public void setRuncondition(String runcondition) {
        this.runcondition = runcondition;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getBizapp() {
        return bizapp;
    }

    public void setBizapp(String bizapp) {
        this.bizapp = bizapp;
    }

    public String getIsv() {
        return isv;
    }

    public void setIsv(String isv) {
        this.isv = isv;
    }

    public String getPlugindesc() {
        return plugindesc;
    }

    public void setPlugindesc(String plugindesc) {
        this.plugindesc = plugindesc;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns (true, null) when every check passes, else (false, message) from the first failing
     * check. isSave true needs interfacetype and eventmethod but not fid, while false needs a
     * nonzero fid and skips the interface-type checks. Example: isSave false, fid 5, codeType "0",
     * className set, interfacetype "4" and client null passes, because an operate plugin is exempt
     * from the client check.
     */
    public Tuple<Boolean, String> validator(boolean isSave) {
        if (isSave && (StringUtils.isBlank(interfacetype) || StringUtils.isBlank(eventmethod))) {
            return new Tuple<>(false, ResManager.loadKDString("参数不能为空。", "DynPlugin_0", BOS_ENTITY_METADATA));
        }
        if (!isSave && fid == 0) {
            return new Tuple<>(false, ResManager.loadKDString("参数不能为空。", "DynPlugin_0", BOS_ENTITY_METADATA));
        }

        if (StringUtils.isBlank(codeType) || StringUtils.isBlank(className)) {
            return new Tuple<>(false, ResManager.loadKDString("参数不能为空。", "DynPlugin_0", BOS_ENTITY_METADATA));
        }
        // KingScript code must name the application it belongs to; Java code may leave bizapp
        // blank.
        if (CODETYPE_KINGSCRIPT.equals(codeType) && StringUtils.isBlank(bizapp)) {
            return new Tuple<>(false, ResManager.loadKDString("参数不能为空。", "DynPlugin_0", BOS_ENTITY_METADATA));
        }
        // Checked only on save; on update a blank or unknown interfacetype is not rejected here.
        if (isSave && !INTERFACETYPE_LISTS.contains(interfacetype)) {
            return new Tuple<>(false, ResManager.loadKDString("接口类型不在可选范围内。", "DynPlugin_1", BOS_ENTITY_METADATA));
        }
        // Reached only with a non-blank codeType, so this rejects values outside "0" and "4", such
        // as "1".
        if (!CODETYPE_LISTS.contains(codeType)) {
            return new Tuple<>(false, ResManager.loadKDString("代码类型不在可选范围内。", "DynPlugin_2", BOS_ENTITY_METADATA));
        }
        // Operate plugins may have any client value, including null; every other interface type,
        // or a null one on update, needs client "1" or "2".
        if (!CLIENT_LISTS.contains(client) && !OPERATE_PLUGIN.equals(interfacetype)) {
            return new Tuple<>(false, ResManager.loadKDString("客户端不在可选范围内。", "DynPluginBind_1", BOS_ENTITY_METADATA));
        }

        return new Tuple<>(true, null);
    }
}
