package kd.bos.dataentity.resource;

/**
 * 多语言资源管理。Only the default-language text exists here, and it is the description itself.
 */
public class ResManager {

    private ResManager() {
    }

    /**
     * Returns the description, formatted with args when any are given.
     */
    public static String loadKDString(String description, String resourceID, String systemType, Object... args) {
        // Without args the description comes back untouched, so a lone % in it raises no format
        // error.
        if (args == null || args.length == 0) {
            return description;
        }
        return String.format(description, args);
    }
}
