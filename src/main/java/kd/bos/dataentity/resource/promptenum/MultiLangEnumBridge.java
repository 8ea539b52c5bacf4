/*
 * Immutable carrier of one text's description, resource ID and owning system, as OpLogAppInfo
 * receives it in the tests.
 */
package kd.bos.dataentity.resource.promptenum;

import kd.bos.dataentity.resource.ResManager;

/**
 * 枚举的多语言文本桥接：描述、资源ID与所属系统
 */
public class MultiLangEnumBridge {

    private final String description;
    private final String resourceID;
    private final String systemType;

    public MultiLangEnumBridge(String description, String resourceID, String systemType) {
        this.description = description;
        this.resourceID = resourceID;
        this.systemType = systemType;
    }

    public String getDescription() {
        return description;
    }

    public String getResourceID() {
        return resourceID;
    }

    public String getSystemType() {
        return systemType;
    }

    /**
     * No format arguments are passed, so ResManager.loadKDString returns the description as it is:
     * 保存了%s comes back with its %s still in place.
     */
    public String loadKDString() {
        return ResManager.loadKDString(description, resourceID, systemType);
    }
}
