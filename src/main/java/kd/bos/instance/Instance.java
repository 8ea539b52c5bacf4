package kd.bos.instance;

/**
 * 当前进程的实例信息
 */
public class Instance {

    private Instance() {
    }

    /**
     * The application this process runs, from the system property appName.
     */
    public static String getAppName() {
        // Returns null when the property is not set. The property is read again on every call.
        return System.getProperty("appName");
    }
}
