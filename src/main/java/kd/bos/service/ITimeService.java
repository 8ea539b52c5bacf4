/*
 * Formats and parses dates in a user's, an organization's or the system's time zone.
 * Implementations supply the zone lookups and the current time. The default methods chain their
 * overloads down to InteTimeZone's format or parse. The user variants first ask IInteService,
 * found through ServiceFactory, for the user's date pattern, and build a SimpleDateFormat from it
 * when it is not blank. The org variants skip that lookup.
 */
package kd.bos.service;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.inte.api.IInteService;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
@Deprecated
public interface ITimeService {

    String dateTimeFormatString = "yyyy-MM-dd HH:mm:ss";

    String dateFormatString = "yyyy-MM-dd";

    /**
     * 获取用户时区
     *
     * @param userId 用户id
     * @return InteTimeZone
     */
    InteTimeZone getUserTimeZone(Long userId);

    /**
     * 获取组织时区
     *
     * @param orgId 组织id
     * @return InteTimeZone
     */
    InteTimeZone getOrgTimeZone(Long orgId);

    InteTimeZone getSysTimeZone();

    /**
     * 获取系统当前时间戳
     *
     * @return long
     */
    long getTimeStamp();

    @Deprecated
    Date now();

    Date today();


    default String formatDate(Date date) {
        return formatDate(date, null);
    }

    /**
     * With no format given, a new "yyyy-MM-dd" formatter is built on each call. It uses the JVM
     * default time zone, not a user or org zone.
     */
    default String formatDate(Date date, DateFormat format) {
        if (format == null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(date);
        }
        return format.format(date);
    }

    default String formatUserNow() {
        // The user id comes from the current RequestContext through getOrCreate.
        return formatUserNow(Long.valueOf(RequestContext.getOrCreate().getUserId()));
    }

    default String formatUserNow(Long userId) {
        // This takes the current time from the deprecated now(), which each implementation
        // supplies.
        return formatUserTime(now(), userId);
    }

    default String formatUserTime(Date datetime, Long userId) {
        IInteService inteService = ServiceFactory.getService(IInteService.class);
        String fmt = inteService.getDateFormat(userId);
        // A blank or null pattern becomes a null format, which then passes straight through to the
        // user's InteTimeZone.
        DateFormat format = StringUtils.isBlank(fmt) ? null : new SimpleDateFormat(fmt);
        return formatUserTime(datetime, userId, format);
    }

    default String formatUserTime(Date datetime, Long userId, DateFormat fmt) {
        return getUserTimeZone(userId).format(datetime, fmt);
    }

    default Date parseUserTime(String datetime) throws ParseException {
        // Unlike formatUserNow, this reads the user id through RequestContext.get() rather than
        // getOrCreate.
        return parseUserTime(datetime, Long.valueOf(RequestContext.get().getUserId()));
    }

    default Date parseUserTime(String datetime, Long userId) throws ParseException {
        IInteService inteService = ServiceFactory.getService(IInteService.class);
        String fmt = inteService.getDateFormat(userId);
        DateFormat format = StringUtils.isBlank(fmt) ? null : new SimpleDateFormat(fmt);
        return parseUserTime(datetime, userId, format);
    }

    default Date parseUserTime(String datetime, Long userId, DateFormat fmt) throws ParseException {
        return getUserTimeZone(userId).parse(datetime, fmt);
    }

    default String formatOrgNow(Long orgId) {
        return formatOrgTime(now(), orgId);
    }

    default String formatOrgTime(Date datetime, Long orgId) {
        // No pattern is looked up here; the org zone's one-argument format is used.
        return getOrgTimeZone(orgId).format(datetime);
    }

    default Date parseOrgTime(String datetime, Long orgId) throws ParseException {
        // A null format defers to the org zone's default.
        return parseOrgTime(datetime, orgId, null);
    }

    default Date parseOrgTime(String datetime, Long orgId, DateFormat fmt) throws ParseException {
        return getOrgTimeZone(orgId).parse(datetime, fmt);
    }

    /**
     * 获取系统当前时间。
     *
     * @deprecated 这个方法已过时
     * @return Date
     */
    @Deprecated
    Date getCurrentSystemTime();

    /**
     * 获取系统时区
     *
     * @return TimeZone
     */
    @Deprecated
    TimeZone getSystemTimeZone();

    /**
     * 获取当前用户时间
     *
     * @return Date
     */
    @Deprecated
    Date getCurrentUserTime();

}
