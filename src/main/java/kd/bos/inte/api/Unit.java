/*
 * Number unit: how many places a value shifts and how its suffix is added, as 12 becomes 12万.
 */
package kd.bos.inte.api;

/**
 * 数值单位
 */
public interface Unit {

    int getLeftShiftPlaces();

    String addUnitSuffix(String str);
}
