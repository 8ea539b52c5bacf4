/*
 * Lists Monday to Sunday with codes 1 to 7, plus an UNKNOWN entry coded 8. Each entry holds a
 * lowercase key and a multilingual label bridge. The static lookups convert between code, key and
 * label by scanning values(), and fall back to UNKNOWN when nothing matches.
 */
package kd.bos.inte.api.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

public enum Week {
    MONDAY("monday", 1, new MultiLangEnumBridge("星期一", "Week_0", "bos-core-api")),

    TUESDAY("tuesday", 2, new MultiLangEnumBridge("星期二", "Week_1", "bos-core-api")),

    WEDNESDAY("wednesday", 3, new MultiLangEnumBridge("星期三", "Week_2", "bos-core-api")),

    THURSDAY("thursday", 4, new MultiLangEnumBridge("星期四", "Week_3", "bos-core-api")),

    FRIDAY("friday", 5, new MultiLangEnumBridge("星期五", "Week_4", "bos-core-api")),

    SATURDAY("saturday", 6, new MultiLangEnumBridge("星期六", "Week_5", "bos-core-api")),

    SUNDAY("sunday", 7, new MultiLangEnumBridge("星期日", "Week_6", "bos-core-api")),

    UNKNOWN("unknown", 8, new MultiLangEnumBridge("未知", "Week_7", "bos-core-api"));

    private MultiLangEnumBridge bridge;

    private final String value;

    private final int code;

    Week(String value, int code, MultiLangEnumBridge bridge) {
        this.value = value;
        this.code = code;
        this.bridge = bridge;
    }

    public int getCode() {
        return this.code;
    }

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return this.bridge.loadKDString();
    }

    /**
     * Scans the constants in order, so code 3 yields "wednesday" while 0 or 9 yield "unknown".
     */
    public static String getValueByCode(int code) {
        for (Week week : values()) {
            if (week.getCode() == code)
                return week.getValue();
        }
        return UNKNOWN.getValue();
    }

    public static int getCodeByName(String name) {
        for (Week week : values()) {
            // Compares against the label in the current language, so a label from another language
            // maps to 8, and a null name also gives 8.
            if (week.getName().equals(name))
                return week.getCode();
        }
        return UNKNOWN.getCode();
    }

    public static Week get(String value) {
        for (Week week : values()) {
            // The match is case-sensitive, so "Monday" or null matches nothing and returns
            // UNKNOWN.
            if (week.getValue().equals(value))
                return week;
        }
        return UNKNOWN;
    }
}
