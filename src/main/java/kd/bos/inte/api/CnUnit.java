/*
 * Defines fixed decimal units by the power of ten each stands for, pairing each power through a
 * static map with a localized suffix loaded from the bos-core-api resources. The constructor is
 * private, so instances come only from the six constants.
 */
package kd.bos.inte.api;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;

public class CnUnit implements Unit {
    /**
     * Keyed by shift places; each constant's place count has a matching key, so the suffix lookup
     * finds an entry for every instance.
     */
    private static Map<Integer, String> format = new HashMap<>();

    private int leftShiftPlaces;

    static {
        format.put(3, ResManager.loadKDString("千", "CnUnit_0", "bos-core-api"));
        format.put(4, ResManager.loadKDString("万", "CnUnit_1", "bos-core-api"));
        format.put(6, ResManager.loadKDString("百万", "CnUnit_2", "bos-core-api"));
        format.put(8, ResManager.loadKDString("亿", "CnUnit_3", "bos-core-api"));
        format.put(9, ResManager.loadKDString("十亿", "CnUnit_4", "bos-core-api"));
        format.put(12, ResManager.loadKDString("万亿", "CnUnit_5", "bos-core-api"));
    }

    /**
     * 千分位单位
     */
    public static final CnUnit UNIT_THOUSAND = new CnUnit(3);
    /**
     * 万单位
     */
    public static final CnUnit UNIT_TEN_THOUSAND = new CnUnit(4);
    /**
     * 百万位单位
     */
    public static final CnUnit UNIT_MILLION = new CnUnit(6);
    /**
     * 亿单位
     */
    public static final CnUnit UNIT_HUNDRED_MILLION = new CnUnit(8);
    /**
     * 十亿单位
     */
    public static final CnUnit UNIT_BILLION = new CnUnit(9);
    /**
     * 万亿单位
     */
    public static final CnUnit UNIT_TRILLION = new CnUnit(12);


    private CnUnit(int leftShiftPlaces) {
        this.leftShiftPlaces = leftShiftPlaces;
    }

    /**
     * 获取在原单位数值，若要乘以10，则返回1
     *
     * @return
     */
    @Override
    public int getLeftShiftPlaces() {
        // The value is a power of ten: 4 means one unit equals 10^4 of the original value.
        return this.leftShiftPlaces;
    }

    /**
     * 在传入的数值后添加单位后缀
     *
     * @return
     */
    @Override
    public String addUnitSuffix(String str) {
        // Looks up the suffix by shift places, e.g. UNIT_TEN_THOUSAND has 4, so "12" becomes "12"
        // followed by the localized 万 entry.
        return str + CnUnit.format.get(this.leftShiftPlaces);
    }

}
