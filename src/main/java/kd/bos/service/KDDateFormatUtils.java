/*
 * Builds date and date-time formatters bound to a time zone. The no-argument methods take their
 * zone from KDDateUtils: the user, system or default zone. Each passes that zone to an overload
 * that creates a new SimpleDateFormat and sets the zone on it. A new formatter is returned on
 * every call, so callers never share one.
 */
package kd.bos.service;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import kd.sdk.annotation.SdkPublic;

/**
 * 格式化帮助类
 *
 */
@SdkPublic
public class KDDateFormatUtils
{
	public static final String DATEFORMATSTRING = "yyyy-MM-dd";
	public static final String DATETIMEFORMATSTRING = "yyyy-MM-dd HH:mm:ss";

	/**
	 * The private constructor keeps this static helper from being instantiated.
	 */
	private KDDateFormatUtils()
	{

	}

	/**
	 * 用户时区日期时间格式化,默认到秒 yyyy-MM-dd HH:mm:ss
	 */
	public static DateFormat getUserZoneDateFormat(){
		return getDateTimeFormat(KDDateUtils.getUserTimeZone());
	}

	/**
	 * 系统默认日期时间格式 时区为系统时区
	 */
	public static DateFormat getSystemTimeZoneDateFormat(){
		return getDateTimeFormat(KDDateUtils.getSysTimeZone());
	}

	/**
	 * 日期的简单格式化 默认到年月日
	 */
	public static DateFormat getDateFormat()
	{
		return getDateFormat(KDDateUtils.getTimeZone());
	}

	/**
	 * 获取以参数 TimeZone 为时区的日期格式化对象
	 */
	public static DateFormat getDateFormat(TimeZone timeZone)
	{
		SimpleDateFormat dateformat = new SimpleDateFormat(DATEFORMATSTRING);
		// Setting the zone makes one Date print as different wall-clock dates in different zones.
		// For example, 23:30 UTC is already the next day in UTC+8.
		dateformat.setTimeZone(timeZone);
		return dateformat;
	}

	/**
	 * 日期时间的详细格式化
	 */
	public static DateFormat getDateTimeFormat()
	{
		return getDateTimeFormat(KDDateUtils.getTimeZone());
	}

	/**
	 * 获取以参数 TimeZone 为时区的日期时间格式化对象
	 */
	public static DateFormat getDateTimeFormat(TimeZone timeZone)
	{
		SimpleDateFormat dateformat = new SimpleDateFormat(DATETIMEFORMATSTRING);
		dateformat.setTimeZone(timeZone);
		return dateformat;
	}
}
