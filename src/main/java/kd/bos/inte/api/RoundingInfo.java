package kd.bos.inte.api;

/**
 * 精度信息
 */
public class RoundingInfo {
}
