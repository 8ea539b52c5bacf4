package kd.bos.dataentity.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, empty or white space only.
     */
    public static boolean isBlank(String str) {
        // Character.isWhitespace decides which characters count as white space.
        return org.apache.commons.lang3.StringUtils.isBlank(str);
    }
}
