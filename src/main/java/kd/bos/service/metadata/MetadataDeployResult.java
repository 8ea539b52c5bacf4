/*
 * Carries the outcome of a metadata deployment and converts it to and from a plain map with the
 * keys success, log, el and errorInfo. A result built with the no-argument constructor reports
 * success and has an empty errorInfo.
 */
package kd.bos.service.metadata;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kd.sdk.annotation.SdkPublic;

/**
 * 元数据部署结果
 */
@SdkPublic
public class MetadataDeployResult implements Serializable {

    private static final long serialVersionUID = -1709644585149693874L;

    private boolean success;
    private String log;
    private String el;
    /**
     * Starts as an empty string, unlike log and el, which stay null until set.
     */
    private String errorInfo = "";

    /**
     * 部署成功
     */
    public MetadataDeployResult() {
        this.success = true;
    }

    /**
     * A null map gives a successful result, and missing keys fall back to true or an empty string.
     * Values must be a Boolean under success and Strings under the other keys, or the casts throw
     * ClassCastException.
     */
    public MetadataDeployResult(Map<String, Object> result) {
        if (result == null) {
            this.success = true;
            return;
        }
        this.success = (Boolean) result.getOrDefault("success", true);
        this.log = (String) result.getOrDefault("log", "");
        this.el = (String) result.getOrDefault("el", "");
        this.errorInfo = (String) result.getOrDefault("errorInfo", "");
    }

    /**
     * Writes every field, nulls included, under the keys the map constructor reads, so new
     * MetadataDeployResult(r.toMap()) gives back the same four values; for example, a default
     * result maps to success true, log null, el null and errorInfo empty.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("success", this.success);
        result.put("log", this.log);
        result.put("el", this.el);
        result.put("errorInfo", this.errorInfo);
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getEl() {
        return el;
    }

    public void setEl(String el) {
        this.el = el;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
