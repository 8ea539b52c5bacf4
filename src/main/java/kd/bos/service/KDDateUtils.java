package kd.bos.service;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.inte.api.IInteService;
import kd.sdk.annotation.SdkPublic;

import org.apache.commons.lang3.time.DateUtils;

/**
 * 提供了常用的日期计算类方法的工具类，计算时考虑用户时区与系统时区。
 */
@SdkPublic
public class KDDateUtils {
    /**
     * Resource key of the shared invalid-time-format message used by every parse failure in this
     * class.
     */
    private static final String KD_DATE_UTILS_0 = "KDDateUtils_0";
    private static final String BOS_CORE_API = "bos-core-api";
    /**
     * Field of the zone records whose value is used as the time zone ID.
     */
    private static final String NUMBER = "number";

    /**
     * Static utility, not meant to be instantiated.
     */
    private KDDateUtils() {
    }

    /**
     * 按日期格式解析字符串，解析为Date类型
     *
     * @param dateString 字符串
     * @return 日期
     */
    public static Date parseDate(String dateString) {
        // A ParseException is rethrown as KDBizException whose message includes the rejected text.
        try {
            return KDDateFormatUtils.getDateFormat().parse(dateString);
        } catch (ParseException e) {
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            dateString));
        }
    }

    /**
     * 按日期时间格式解析字符串，解析为Date类型
     *
     * @param dateTimeString 字符串
     * @return 日期时间
     */
    public static Date parseDateTime(String dateTimeString) {
        try {
            return KDDateFormatUtils.getDateTimeFormat().parse(dateTimeString);
        } catch (ParseException e) {
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            dateTimeString));
        }
    }

    /**
     * 解析时间字符串，并将该字符串按照系统时区解析为相应的时间
     *
     * @param dateTimeString 日期时间字符串
     * @return 日期时间
     */
    public static Date parseToSystemTimeZoneDateTime(String dateTimeString) {
        try {
            // Parses in the system zone, whatever the user's zone.
            return KDDateFormatUtils.getSystemTimeZoneDateFormat().parse(dateTimeString);
        } catch (ParseException e) {
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            dateTimeString));
        }
    }

    /**
     * 解析日期字符串，并将该字符串按照系统时区解析为Date
     *
     * @param dateTimeString 日期时间字符串
     * @return 日期
     */
    public static Date parseToSystemTimeZoneDate(String dateTimeString) {
        try {
            // Uses the date-only format, but bound to the system zone.
            return KDDateFormatUtils.getDateFormat(getSysTimeZone()).parse(dateTimeString);
        } catch (ParseException e) {
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            dateTimeString));
        }
    }

    /**
     * Falls back to the system zone when no zone is recorded for the organization.
     * TimeZone.getTimeZone returns GMT for an ID it does not recognise.
     */
    public static TimeZone getOrgTimeZone(Long orgId) {
        IInteService service = ServiceFactory.getService(IInteService.class);
        DynamicObject orgTimezoneMeta = service.getOrgTimezone(orgId);
        if (orgTimezoneMeta != null) {
            String timeArea = orgTimezoneMeta.getString(NUMBER);
            return TimeZone.getTimeZone(timeArea);
        } else {
            return getSysTimeZone();
        }
    }

    /**
     * 获取用户所在时区，未设置时取系统时区。
     */
    public static TimeZone getUserTimeZone() {
        IInteService service = ServiceFactory.getService(IInteService.class);
        // The request context must carry a numeric user id, or Long.parseLong throws
        // NumberFormatException.
        long userId = Long.parseLong(RequestContext.get().getUserId());
        DynamicObject userTimezoneMeta = service.getUserTimezone(userId);
        if (userTimezoneMeta != null) {
            String timeArea = userTimezoneMeta.getString(NUMBER);
            return TimeZone.getTimeZone(timeArea);
        } else {
            return getSysTimeZone();
        }
    }

    /**
     * 获取系统所在时区。
     */
    public static TimeZone getSysTimeZone() {
        // The user and organization lookups fall back to this zone.
        IInteService service = ServiceFactory.getService(IInteService.class);
        DynamicObject sysTimezoneMeta = service.getSysTimezone();
        String timeArea = sysTimezoneMeta.getString(NUMBER);
        return TimeZone.getTimeZone(timeArea);
    }

    /**
     * Wraps the whole system zone record instead of reading only its number field.
     */
    public static InteTimeZone getInteSysTimeZone() {
        IInteService service = ServiceFactory.getService(IInteService.class);
        DynamicObject sysTimezoneObj = service.getSysTimezone();
        return new InteTimeZone(sysTimezoneObj);
    }

    /**
     * 获取合适的时区，当前用户时区与系统时区偏移一致时，取系统时区，不用做时间计算；否则取用户所在时区。
     */
    public static TimeZone getTimeZone() {
        long date = new Date().getTime();
        TimeZone userTimeZone = getUserTimeZone();
        TimeZone sysTimeZone = getSysTimeZone();
        // Offsets are compared only at the current instant. Zones that agree now but differ under
        // daylight saving at another time of year still yield the system zone.
        boolean isNeedTimeTransfer = userTimeZone.getOffset(date) - sysTimeZone.getOffset(date) != 0;
        if (isNeedTimeTransfer) {
            return userTimeZone;
        } else {
            return sysTimeZone;
        }
    }

    /**
     * 将用户时区今天的0点转换为系统时区的Date。
     */
    public static Date userTimeZoneToSystemTimeZoneToday(){
        // 获取用户时区
        ZoneId userZoneId = getUserTimeZone().toZoneId();
        // 获取当前时间，用户时区计算
        ZonedDateTime nowInUser = ZonedDateTime.now(userZoneId);
        // 获取今天0点，为用户时区
        ZonedDateTime midnightInUser = nowInUser.toLocalDate().atStartOfDay(userZoneId);
        // 将0点所在时间转为系统时间区
        ZonedDateTime midnightInSys = midnightInUser.withZoneSameInstant(getSysTimeZone().toZoneId());
        // 指定格式化输出
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        // The text carries the zone name, and the parser is set to the system zone so the printed
        // wall clock reads back as the same moment. Example: user UTC+9, system UTC+8, the user's
        // midnight is 23:00 of the previous day in the system zone.
        sdf.setTimeZone(getSysTimeZone());
        try {
            // 将系统时区的时间转换为Date
            return sdf.parse(midnightInSys.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")));
        } catch (ParseException e) {
            // 格式化失败，抛错
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * 获取今天的起始时间，即now()所在日期的0时0分0秒。
     *
     * @return 日期, 跟随系统时区
     */
    public static Date today() {
        // Truncation uses the JVM default time zone, so this is midnight of the shifted now() as
        // seen in that zone.
        return DateUtils.truncate(KDDateUtils.now(), Calendar.DATE);
    }

    /**
     * 获取当前时刻：按用户时区格式化当前时间，再按系统时区解析。
     *
     * @return 日期, 跟随系统时区
     */
    public static Date now() {
        // Per the method's contract, the current time is printed in the user zone and read back in
        // the system zone. The returned Date therefore shows the user's wall clock when viewed in
        // the system zone. Example: system UTC+8, user UTC+9, real time 09:00 system gives user
        // text 10:00, parsed as 10:00 system, one hour after the real instant.
        DateFormat systemTimeZoneDateFormat = KDDateFormatUtils.getSystemTimeZoneDateFormat();
        DateFormat userZoneDateFormat = KDDateFormatUtils.getUserZoneDateFormat();
        String format = userZoneDateFormat.format(new Date());
        try {
            return systemTimeZoneDateFormat.parse(format);
        } catch (ParseException e) {
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * 加减年数
     *
     * @param date   基准日期
     * @param amount 加减量
     * @return 日期, 跟随系统时区
     */
    public static Date addYears(final Date date, final int amount) {
        return KDDateUtils.add(date, Calendar.YEAR, amount);
    }

    /**
     * 加减月份
     *
     * @param date   基准日期
     * @param amount 加减量
     * @return 日期, 跟随系统时区
     */
    public static Date addMonths(final Date date, final int amount) {
        return KDDateUtils.add(date, Calendar.MONTH, amount);
    }

    /**
     * 加减周数
     *
     * @param date   基准日期
     * @param amount 加减量
     * @return 日期, 跟随系统时区
     */
    public static Date addWeeks(final Date date, final int amount) {
        // Adding to DAY_OF_WEEK steps whole days, so this moves amount * 7 days.
        return KDDateUtils.add(date, Calendar.DAY_OF_WEEK, amount * 7);
    }

    /**
     * 加减天数
     *
     * @param date   基准日期
     * @param amount 加减量
     * @return 日期, 跟随系统时区
     */
    public static Date addDays(final Date date, final int amount) {
        return KDDateUtils.add(date, Calendar.DATE, amount);
    }

    /**
     * 加减小时数
     *
     * @param date   基准日期
     * @param amount 小时数
     * @return 日期, 跟随系统时区
     */
    public static Date addHours(final Date date, final int amount) {
        return KDDateUtils.add(date, Calendar.HOUR_OF_DAY, amount);
    }

    /**
     * 加减分钟数
     *
     * @param date   基准日期
     * @param amount 分钟数
     * @return 日期, 跟随系统时区
     */
    public static Date addMinutes(final Date date, final int amount) {
        return KDDateUtils.add(date, Calendar.MINUTE, amount);
    }

    /**
     * 加减秒数
     *
     * @param date   基准日期
     * @param amount 加减量
     * @return 日期, 跟随系统时区
     */
    public static Date addSeconds(final Date date, final int amount) {
        return KDDateUtils.add(date, Calendar.SECOND, amount);
    }

    /**
     * 加减毫秒数
     *
     * @param date   基准日期
     * @param amount 加减量
     * @return 日期, 跟随系统时区
     */
    public static Date addMilliseconds(final Date date, final int amount) {
        return add(date, Calendar.MILLISECOND, amount);
    }

    /**
     * 加减日期实例。采用Calendar计算，得到结果后按系统时区格式化，再重新解析为Date。
     *
     * @param date          基准日期时间
     * @param calendarField 增加单位，请用java.util.Calendar包中提供的常量比如：java.util.Calendar.MONTH代表月份
     * @param amount        增加数量
     * @return 增加后的日期
     */
    public static Date add(final Date date, final int calendarField, final int amount) {
        // The calendar uses the JVM default zone and locale, so day and month steps across a
        // daylight-saving change follow that zone. The sum is then printed in the system zone and
        // read back in the system zone.
        final Calendar c = new GregorianCalendar();
        c.setTime(date);
        c.add(calendarField, amount);

        //先获取系统时区的增加后具体数值，再转化为Date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(getSysTimeZone());
        String formatDateTime = simpleDateFormat.format(c.getTime());
        return parseToSystemTimeZoneDateTime(formatDateTime);
    }

    /**
     * 求现在的本周开始日子，从星期一开始算起，本周为0.
     *
     * @param weekCount 周偏移量，前为负，后为正，本周为0
     * @return  跟随系统时区
     */
    public static Date getTheWeekStart(final int weekCount) {
        return KDDateUtils.getTheWeekStart(weekCount, KDDateUtils.today());
    }

    /**
     * 求基准日期所在周（从星期一开始）偏移后的周开始日子
     *
     * @param weekCount      取几周前（后，涉及到负数的话）的日期时间，前为负，后为正，本周为0
     * @param baseDate       基准日期
     * @return   跟随系统时区
     */
    public static Date getTheWeekStart(final int weekCount, Date baseDate) {
        Calendar cal = KDDateUtils.getFirstDayOfWeekByDate(baseDate, Calendar.MONDAY);
        return DateUtils.addDays(cal.getTime(), weekCount * 7);
    }

    /**
     * 求现在的本周开始日子，按指定的周开始星期算起，本周为0.
     *
     * @param weekCount 周偏移量，前为负，后为正，本周为0
     * @param firstDayOfWeek 周开始的星期
     * @return 跟随系统时区
     */
    public static Date getTheWeekStart(int weekCount, int firstDayOfWeek) {
        return KDDateUtils.getTheWeekStart(weekCount, KDDateUtils.today(), firstDayOfWeek);
    }

    /**
     * 计算对应时区中的周开始时间，该时间在系统时区中。
     * @param weekCount 周数偏移量
     * @param userTimeZone 用户时区
     * @param startDay 周起始天
     * @return 跟随系统时区
     */
    public static Date getTheWeekStart(final int weekCount, TimeZone userTimeZone, DayOfWeek startDay){
        // 解析时区
        ZoneId zoneIdUser = userTimeZone.toZoneId();
        ZoneId zoneIdSys = getSysTimeZone().toZoneId();
        // 用户时区时间
        ZonedDateTime nowInUser = ZonedDateTime.now(zoneIdUser);
        // previousOrSame keeps today when it already is startDay. Example: a Wednesday with a
        // Monday start goes back two days. weekCount whole weeks are added after midnight is fixed
        // in the user zone.
        // 用户周开始时间
        ZonedDateTime startOfWeekUser = nowInUser.with(TemporalAdjusters.previousOrSame(startDay)).toLocalDate().atStartOfDay(zoneIdUser).plusWeeks(weekCount);
        // 系统周开始时间
        ZonedDateTime startOfWeekInSys = startOfWeekUser.withZoneSameInstant(zoneIdSys);
        // 指定格式化输出
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(getSysTimeZone());
        try {
            // 将系统时区的时间转换为Date
            return sdf.parse(startOfWeekInSys.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")));
        } catch (ParseException e) {
            // 格式化失败，抛错
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            "yyyy-MM-dd HH:mm:ss"));
        }
    }


    /**
     * 求给出的周开始日期对应的本周结束时间
     *
     * @param firstDayOfWeek 周开始日期
     * @return  跟随系统时区
     */
    public static Date getTheWeekEnd(Date firstDayOfWeek){
        // Returns the start of the following week, an exclusive end, with the argument's time of
        // day.
        return DateUtils.addDays(firstDayOfWeek, 7);
    }

    /**
     * 根据用户时区获取指定相邻月的开始时间，该时间表示系统时区的相应时刻。
     * @param monthCount 月偏差数
     * @param userTimeZone 用户时区
     * @return 系统时区的Date对象
     */
    public static Date getTheMonthStart(final int monthCount, TimeZone userTimeZone) {
        return getTheMonthStart(monthCount, userTimeZone, getSysTimeZone());
    }

    /**
     * 根据用户时区获取指定相邻月的开始时间，该时间表示系统时区的相应时刻。
     * @param monthCount 月偏差数
     * @param userTimeZone 用户时区
     * @param sysTimeZone 系统时区
     * @return 系统时区的Date对象
     */
    public static Date getTheMonthStart(final int monthCount, TimeZone userTimeZone, TimeZone sysTimeZone) {
        // 解析时区
        ZoneId zoneIdUser = userTimeZone.toZoneId();
        ZoneId zoneIdSys = sysTimeZone.toZoneId();
        // 用户时区时间
        ZonedDateTime nowInUser = ZonedDateTime.now(zoneIdUser);
        // Moving to day 1 before plusMonths means no month-length clamping can occur.
        // 用户月开始时间
        ZonedDateTime startOfMonthUser = nowInUser.with(TemporalAdjusters.firstDayOfMonth()).toLocalDate().atStartOfDay(zoneIdUser).plusMonths(monthCount);
        // 系统时区月开始时间
        ZonedDateTime startOfMonthInSys = startOfMonthUser.withZoneSameInstant(zoneIdSys);
        // 指定格式化输出
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(sysTimeZone);
        try {
            // 将系统时区的时间转换为Date
            return sdf.parse(startOfMonthInSys.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")));
        } catch (ParseException e) {
            // 格式化失败，抛错
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * 根据用户时区获取指定相邻月的结束时间，该时间表示系统时区的相应时刻。
     * @param monthCount 月偏差数
     * @param userTimeZone 用户时区
     * @return 系统时区的Date对象
     */
    public static Date getTheMonthEnd(final int monthCount, TimeZone userTimeZone) {
        return getTheMonthEnd(monthCount, userTimeZone, getSysTimeZone());
    }

    /**
     * 根据用户时区获取指定相邻月的结束时间（下月1日0点），该时间表示系统时区的相应时刻。
     * @param monthCount 月偏差数
     * @param userTimeZone 用户时区
     * @param sysTimeZone 系统时区
     * @return 系统时区的Date对象
     */
    public static Date getTheMonthEnd(final int monthCount, TimeZone userTimeZone, TimeZone sysTimeZone) {
        // 解析时区
        ZoneId zoneIdUser = userTimeZone.toZoneId();
        ZoneId zoneIdSys = sysTimeZone.toZoneId();
        // 用户时区时间
        ZonedDateTime nowInUser = ZonedDateTime.now(zoneIdUser);
        // plusMonths acts on the current date first and may clamp the day, for example 31 January
        // to the end of February. lastDayOfMonth then picks that month's last day anyway. The
        // user-zone midnight of the next day is the exclusive end. Example: in March with
        // monthCount -1 the result is 1 March 00:00 user zone.
        // 用户时区月结束时间，即月最后一天的下一天0点
        ZonedDateTime endOfMonthUser = nowInUser.plusMonths(monthCount).with(TemporalAdjusters.lastDayOfMonth()).toLocalDate().atStartOfDay(zoneIdUser).plusDays(1L);
        // 系统时区月结束时间
        ZonedDateTime endOfMonthInSys = endOfMonthUser.withZoneSameInstant(zoneIdSys);
        // 指定格式化输出
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(sysTimeZone);
        try {
            // 将系统时区的时间转换为Date
            return sdf.parse(endOfMonthInSys.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")));
        } catch (ParseException e) {
            // 格式化失败，抛错
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * 求基准日期所在周（按指定的周开始星期）偏移后的周开始日子
     *
     * @param weekCount      取几周前（后，涉及到负数的话）的日期时间，前为负，后为正，本周为0
     * @param baseDate       基准日期
     * @param firstDayOfWeek 周开始的星期
     * @return 跟随系统时区
     */
    public static Date getTheWeekStart(final int weekCount, Date baseDate, int firstDayOfWeek) {
        Calendar cal = KDDateUtils.getFirstDayOfWeekByDate(baseDate, firstDayOfWeek);
        // weekCount is counted in whole weeks of 7 days from the found start.
        return DateUtils.addDays(cal.getTime(), weekCount * 7);
    }

    /**
     * 私有的通过基准日期获得该周的开始日期
     *
     * @param baseDate 基准日期
     * @param firstDayOfWeek 周开始的星期
     * @return 跟随系统
     */
    private static Calendar getFirstDayOfWeekByDate(Date baseDate, int firstDayOfWeek) {
        // Runs in the JVM default time zone and keeps the base date's time of day; only the date
        // moves.
        Calendar cal = Calendar.getInstance();
        cal.setTime(baseDate);
        // DAY_OF_WEEK stays absolute whatever first day is set, so the start day is found purely
        // by the offset arithmetic below.
        cal.setFirstDayOfWeek(firstDayOfWeek);
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 and Saturday as 7. When the start day is on or before the
        // base day, step back to it within the same week. Otherwise the start day lies in the
        // previous calendar week, so step back a further 7 days. Example: a Sunday (1) with a
        // Monday (2) start gives -1 - (7 - 2) = -6, the Monday before.
        if (firstDayOfWeek < dayWeek + 1) {
            cal.add(Calendar.DAY_OF_MONTH, firstDayOfWeek - dayWeek);
        } else {
            cal.add(Calendar.DAY_OF_MONTH, -dayWeek - (7 - firstDayOfWeek));
        }
        return cal;
    }

    /**
     * 求现在的本周结束时间，从星期一开始算起
     *
     * @param weekCount 周偏移量，前为负，后为正，本周为0
     * @return 跟随系统时区
     */
    public static Date getTheWeekEnd(final int weekCount) {
        return KDDateUtils.getTheWeekEnd(weekCount, KDDateUtils.today());
    }

    /**
     * 求基准日期所在周（从星期一开始）偏移后的周结束时间
     *
     * @param weekCount 取几周前（后，涉及到负数的话）的日期时间，前为负，后为正，本周为0
     * @param baseDate  基准日期
     * @return 跟随系统时区
     */
    public static Date getTheWeekEnd(final int weekCount, Date baseDate) {
        Calendar cal = KDDateUtils.getFirstDayOfWeekByDate(baseDate, Calendar.MONDAY);
        // The extra 7 days make the end the next week's start. For weekCount 0 with a Monday start
        // this is next Monday.
        return DateUtils.addDays(cal.getTime(), 7 + weekCount * 7);
    }

    /**
     * 求现在的本周结束时间
     *
     * @param weekCount 周偏移量，前为负，后为正，本周为0
     * @param firstDayOfWeek 周开始的星期
     * @return 跟随系统时区
     */
    public static Date getTheWeekEnd(int weekCount, int firstDayOfWeek) {
        return KDDateUtils.getTheWeekEnd(weekCount, KDDateUtils.today(), firstDayOfWeek);
    }

    /**
     * 求基准日期所在周（按指定的周开始星期）偏移后的周结束时间
     *
     * @param weekCount      取几周前（后，涉及到负数的话）的日期时间，前为负，后为正，本周为0
     * @param baseDate       基准日期
     * @param firstDayOfWeek 周开始的星期
     * @return 跟随系统时区
     */
    public static Date getTheWeekEnd(int weekCount, Date baseDate, int firstDayOfWeek) {
        Calendar cal = KDDateUtils.getFirstDayOfWeekByDate(baseDate, firstDayOfWeek);
        // Same exclusive end as the Monday variant, using the given start day.
        return DateUtils.addDays(cal.getTime(), 7 + weekCount * 7);
    }

    /**
     * 求前（后）几个月的开始时间
     *
     * @param monthCount 前后间隔多少月，用负数表示偏移量
     * @return month的开始时间 跟随系统
     */
    public static Date getTheMonthStart(final int monthCount) {
        return KDDateUtils.getTheMonthStart(monthCount, KDDateUtils.today());
    }

    /**
     * 求前（后）几个月的开始时间
     *
     * @param monthCount 前后间隔多少月，用负数表示偏移量
     * @param baseDate   基础时间
     * @return month的开始时间 跟随系统
     */
    public static Date getTheMonthStart(final int monthCount, Date baseDate) {
        final Calendar c = new GregorianCalendar();
        c.setTime(baseDate);
        c.add(Calendar.MONTH, monthCount);
        // getActualMinimum(DATE) is 1 for a Gregorian calendar. The base date's time of day is
        // kept.
        c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
        return DateUtils.addDays(c.getTime(), 0);
    }

    /**
     * 求前（后）几个月的结束时间
     *
     * @param monthCount 前后间隔多少月，用负数表示偏移量
     * @return month的结束时间 跟随系统
     */
    public static Date getTheMonthEnd(final int monthCount) {
        return KDDateUtils.getTheMonthEnd(monthCount, KDDateUtils.today());
    }

    /**
     * 求前（后）几个月的结束时间
     *
     * @param monthCount 前后间隔多少月，用负数表示偏移量
     * @param baseDate   基础时间
     * @return month的结束时间 跟随系统
     */
    public static Date getTheMonthEnd(final int monthCount, Date baseDate) {
        final Calendar c = new GregorianCalendar();
        c.setTime(baseDate);
        // Adding months clamps the day to the target month's length. For example, 31 January plus
        // one month lands in February. The date is then set to that month's last day.
        c.add(Calendar.MONTH, monthCount);
        c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
        // One day after the last day, so the end is the first day of the following month and is
        // exclusive.
        return DateUtils.addDays(c.getTime(), 1);
    }

    /**
     * 获取指定时区的季度开始时间，采用系统时区，返回系统时区的时间。
     * @param userTimeZone 用户时区
     * @param amount 季度偏差量
     * @return 系统时区Date
     */
    public static Date getTheQuarterStart(TimeZone userTimeZone, int amount) {
        return getTheQuarterStart(userTimeZone, getSysTimeZone(), amount);
    }

    /**
     * 获取指定时区的季度开始时间，该日期是指定时区的季度时间，但返回的是系统时区（sysTimeZone）中的时间。
     * 该方法主要用于用户时区和系统时区不一致的情况，同时，如果用户时间和系统时间一致，得到的结果也一致。
     * @param userTimeZone 用户时区
     * @param sysTimeZone 系统时区
     * @param amount 季度偏差量
     * @return 系统时区Date
     */
    public static Date getTheQuarterStart(TimeZone userTimeZone, TimeZone sysTimeZone, int amount){
        // 解析时区
        ZoneId zoneIdUser = userTimeZone.toZoneId();
        ZoneId zoneIdSys = sysTimeZone.toZoneId();
        // 用户时区时间
        ZonedDateTime nowInUser = ZonedDateTime.now(zoneIdUser);
        // 获取当前时间所属于的季度数，1,2,3,4
        int currentMonth = nowInUser.getMonthValue();
        // Integer division maps months to quarters, for example month 8 gives (8 - 1) / 3 + 1 = 3.
        int currentQuarter = (currentMonth - 1) / 3 + 1;
        // 计算当前季度的偏移后的季度，1,2,3,4
        int previousQuarter = currentQuarter + amount;
        int previousQuarterYear = nowInUser.getYear();

        // 偏移超出本年时，每四个季度折算为一年，取前后年份中对应的季度。
        while(previousQuarter <= 0){
            previousQuarter = previousQuarter + 4;
            previousQuarterYear = previousQuarterYear - 1;
        }
        while (previousQuarter > 4){
            previousQuarter = previousQuarter - 4;
            previousQuarterYear = previousQuarterYear + 1;
        }

        // 得到用户时区当前季度的开始月
        Month firstMonthOfQuarter = Month.of((previousQuarter - 1) * 3 + 1);
        // 得到用户当前季度的开始天。1号的0点
        LocalDate firstDayOfQuarter = LocalDate.of(previousQuarterYear, firstMonthOfQuarter, 1);
        // 用户时区季度开始的0点，转换为系统时区中的同一时刻
        ZonedDateTime startOfQuarterInSys = firstDayOfQuarter.atStartOfDay(zoneIdUser).withZoneSameInstant(zoneIdSys);
        // 指定格式化输出
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(sysTimeZone);
        try {
            // 将系统时区的时间转换为Date
            return sdf.parse(startOfQuarterInSys.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")));
        } catch (ParseException e) {
            // 格式化失败，抛错
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * 获取指定时区的季度结束时间，采用系统时区，返回系统时区的时间。
     * @param userTimeZone 用户时区
     * @param amount 季度偏差量
     * @return 系统时区Date
     */
    public static Date getTheQuarterEnd(TimeZone userTimeZone, int amount){
        return getTheQuarterEnd(userTimeZone, getSysTimeZone(), amount);
    }

    /**
     * 获取指定时区的季度结束时间，该日期是指定时区的季度时间，但返回的是系统时区（sysTimeZone）中的时间。
     * 该方法主要用于用户时区和系统时区不一致的情况，同时，如果用户时间和系统时间一致，得到的结果也一致。
     * @param userTimeZone 用户时区
     * @param sysTimeZone 系统时区
     * @param amount 季度偏差量
     * @return 系统时区Date
     */
    public static Date getTheQuarterEnd(TimeZone userTimeZone, TimeZone sysTimeZone, int amount){
        // 解析时区
        ZoneId zoneIdUser = userTimeZone.toZoneId();
        ZoneId zoneIdSys = sysTimeZone.toZoneId();
        // 用户时区时间
        ZonedDateTime nowInUser = ZonedDateTime.now(zoneIdUser);
        // 获取当前时间所属于的季度数，1,2,3,4
        int currentMonth = nowInUser.getMonthValue();
        int currentQuarter = (currentMonth - 1) / 3 + 1;
        // 计算当前季度的偏移后的季度，1,2,3,4
        int previousQuarter = currentQuarter + amount;
        int previousQuarterYear = nowInUser.getYear();
        while(previousQuarter <= 0){
            previousQuarter = previousQuarter + 4;
            previousQuarterYear = previousQuarterYear - 1;
        }
        while (previousQuarter > 4){
            previousQuarter = previousQuarter - 4;
            previousQuarterYear = previousQuarterYear + 1;
        }
        Month firstMonthOfQuarter = Month.of((previousQuarter - 1) * 3 + 1);
        // The last month of a quarter is two after its first, for example January to March.
        Month lastMonthOfQuarter = firstMonthOfQuarter.plus(2);
        LocalDate lastDayOfQuarter = LocalDate.of(previousQuarterYear, lastMonthOfQuarter,
                lastMonthOfQuarter.length(nowInUser.toLocalDate().isLeapYear()));
        // 获取本季度的结束时间，为季度最后一天的下一天0点，该时间是按照系统时区展示的时间。
        ZonedDateTime endOfQuarterInSys = lastDayOfQuarter.atStartOfDay().atZone(zoneIdUser).plusDays(1L).withZoneSameInstant(zoneIdSys);
        // 指定格式化输出
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(sysTimeZone);
        try {
            // 将系统时区的时间转换为Date
            return sdf.parse(endOfQuarterInSys.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")));
        } catch (ParseException e) {
            // 格式化失败，抛错
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            "yyyy-MM-dd HH:mm:ss"));
        }
    }


    /**
     * 求前（后）几个季度的开始时间
     *
     * @param quarterCount 前后间隔多少季度，用负数表示偏移量
     * @return quarter的开始时间 跟随系统
     */
    public static Date getTheQuarterStart(final int quarterCount) {

        return KDDateUtils.getTheQuarterStart(quarterCount, KDDateUtils.today());
    }

    /**
     * 求前（后）几个季度的开始时间
     *
     * @param quarterCount 前后间隔多少季度，用负数表示偏移量
     * @param baseDate     基础时间
     * @return quarter的开始时间 跟随系统
     */
    public static Date getTheQuarterStart(final int quarterCount, Date baseDate) {
        final Calendar c = KDDateUtils.getBasicQuarterDate(quarterCount, baseDate);
        final int quarter = KDDateUtils.getQuarter(c);
        return KDDateUtils.getTheQuarterStart(c, quarter);
    }

    /**
     * 求前（后）几个季度的结束时间
     *
     * @param quarterCount 前后间隔多少季度，用负数表示偏移量
     * @return quarter的结束时间 跟随系统
     */
    public static Date getTheQuarterEnd(final int quarterCount) {
        return KDDateUtils.getTheQuarterEnd(quarterCount, KDDateUtils.today());
    }

    /**
     * 求前（后）几个季度的结束时间
     *
     * @param quarterCount 前后间隔多少季度，用负数表示偏移量
     * @param baseDate     基础时间
     * @return quarter的结束时间 跟随系统
     */
    public static Date getTheQuarterEnd(final int quarterCount, Date baseDate) {
        final Calendar c = KDDateUtils.getBasicQuarterDate(quarterCount, baseDate);
        final int quarter = KDDateUtils.getQuarter(c);
        return KDDateUtils.getTheQuarterEnd(c, quarter);
    }

    /**
     * 基础季度计算方法，将基础时间按季度数偏移 跟随系统
     *
     * @param quarterCount 季度偏移量
     * @param baseDate     基础时间
     * @return 偏移后的日历
     */
    private static Calendar getBasicQuarterDate(final int quarterCount, Date baseDate) {
        final Calendar c = new GregorianCalendar();
        c.setTime(baseDate);
        // Months are shifted before the quarter is read, so the year follows the shift. Example: a
        // November base with quarterCount 1 gives February of the next year, quarter 1.
        c.add(Calendar.MONTH, quarterCount * 3);
        return c;
    }

    /**
     * 求日历所在月份属于第几季度
     *
     * @param c 日历
     * @return 季度，1到4
     */
    private static int getQuarter(final Calendar c) {
        // Calendar.MONTH is zero-based, hence the + 1. The else branch covers months 10 to 12.
        final int month = c.get(Calendar.MONTH) + 1;
        int quarter = 0;
        if (month >= 1 && month <= 3) {
            quarter = 1;
        } else if (month >= 4 && month <= 6) {
            quarter = 2;
        } else if (month >= 7 && month <= 9) {
            quarter = 3;
        } else {
            quarter = 4;
        }
        return quarter;
    }

    /**
     * 得到季度的开始时间 跟随系统
     *
     * @param c 设置好的日历
     * @param amount 第几季度
     * @return 一个季度的开始时间
     */
    private static Date getTheQuarterStart(final Calendar c, int amount) {
        switch (amount) {
            case 1:
                c.set(Calendar.MONTH, Calendar.JANUARY);
                c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
                return DateUtils.addDays(c.getTime(), 0);
            case 2:
                c.set(Calendar.MONTH, Calendar.APRIL);
                c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
                return DateUtils.addDays(c.getTime(), 0);
            case 3:
                c.set(Calendar.MONTH, Calendar.JULY);
                c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
                return DateUtils.addDays(c.getTime(), 0);
            case 4:
                c.set(Calendar.MONTH, Calendar.OCTOBER);
                c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
                return DateUtils.addDays(c.getTime(), 0);
            // Reached only for values outside 1 to 4, which getQuarter never returns.
            default:
                throw new KDBizException(String.format(
                        ResManager.loadKDString("传入了不正确的季度值%s", "KDDateUtils_1", BOS_CORE_API),
                        amount));
        }
    }

    /**
     * 得到季度的结束时间 跟随系统
     *
     * @param c      设置好的日历
     * @param amount 第几季度
     * @return 一个季度的结束时间
     */
    private static Date getTheQuarterEnd(final Calendar c, final int amount) {
        switch (amount) {
            case 1:
                c.set(Calendar.MONTH, Calendar.MARCH);
                c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
                // The day after the quarter's last day, so the end is exclusive. For quarter 1 it
                // is 1 April, with the calendar's time of day.
                return DateUtils.addDays(c.getTime(), 1);
            case 2:
                c.set(Calendar.MONTH, Calendar.JUNE);
                c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
                return DateUtils.addDays(c.getTime(), 1);
            case 3:
                c.set(Calendar.MONTH, Calendar.SEPTEMBER);
                c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
                return DateUtils.addDays(c.getTime(), 1);
            case 4:
                c.set(Calendar.MONTH, Calendar.DECEMBER);
                c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
                return DateUtils.addDays(c.getTime(), 1);
            default:
                throw new KDBizException(String.format(
                        ResManager.loadKDString("传入了不正确的季度值%s", "KDDateUtils_1", BOS_CORE_API),
                        amount));
        }
    }

    /**
     * 获取指定时区的年度开始时间，该时间是指定用户时区的当前年度，返回的是系统时区中的时间。
     * 年份按用户时区的当前时刻判断，该年1月1日0:00:00（用户时区）转换为系统时区中的同一时刻。
     * @param userTimeZone 用户时区
     * @param amount 年度偏差量
     * @return 系统时区的Date对象
     */
    public static Date getTheYearStart(TimeZone userTimeZone, int amount){
        // 解析时区
        ZoneId zoneIdUser = userTimeZone.toZoneId();
        ZoneId zoneIdSys = getSysTimeZone().toZoneId();
        // 用户时区时间
        ZonedDateTime nowInUser = ZonedDateTime.now(zoneIdUser);
        // The year is read in the user zone. Example: user UTC+9, system UTC+8, 1 January 00:00
        // for the user is 31 December 23:00 of the year before in the system zone.
        // 用户当前时间偏移后的年度
        int previousYear = nowInUser.getYear() + amount;
        // 得到用户时间的偏移后的年度的1月1日0点0时0分，该时间为用户时区的对应时间
        LocalDate firstDayOfPreviousYear = LocalDate.of(previousYear, Month.JANUARY, 1);
        ZonedDateTime startOfPreviousYearInUser = firstDayOfPreviousYear.atStartOfDay(zoneIdUser);
        // 获得用户在当前时区的年度1日，以系统时区展现时的时间
        ZonedDateTime startOfYearInSys = startOfPreviousYearInUser.withZoneSameInstant(zoneIdSys);
        // 指定格式化输出
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(getSysTimeZone());
        try {
            // 将系统时区的时间转换为Date
            return sdf.parse(startOfYearInSys.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")));
        } catch (ParseException e) {
            // 格式化失败，抛错
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * 获取指定时区的年度结束时间。该时间是指定用户时区的当前年度，返回的是系统时区中的时间。
     * 年份按用户时区的当前时刻判断，该年最后一天的下一天0:00:00（用户时区）转换为系统时区中的同一时刻。
     * @param userTimeZone 用户时区
     * @param amount 年度偏差量
     * @return 系统时区的Date对象
     */
    public static Date getTheYearEnd(TimeZone userTimeZone, int amount){
        // 解析时区
        ZoneId zoneIdUser = userTimeZone.toZoneId();
        ZoneId zoneIdSys = getSysTimeZone().toZoneId();
        // 用户时区时间
        ZonedDateTime nowInUser = ZonedDateTime.now(zoneIdUser);
        // 用户当前时间偏移后的年度
        int previousYear = nowInUser.getYear() + amount;
        // 得到用户时间的偏移后的年度的最后一天，该时间为用户时区的对应时间
        LocalDate lastDayOfPreviousYear = LocalDate.of(previousYear, Month.DECEMBER, 31);
        // The end is exclusive: 31 December plus one day, at user-zone midnight, is 1 January of
        // the next year.
        // 用户时区年度最后一天的下一天0点0时0分
        ZonedDateTime endOfPreviousYearInUser = lastDayOfPreviousYear.atStartOfDay().atZone(zoneIdUser).plusDays(1);
        // 获得用户在当前时区的年度最后一天的第二天0点0时0分，以系统时区展现时的时间
        ZonedDateTime endOfYearInSys = endOfPreviousYearInUser.withZoneSameInstant(zoneIdSys);

        // 指定格式化输出
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(getSysTimeZone());
        try {
            // 将系统时区的时间转换为Date
            return sdf.parse(endOfYearInSys.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")));
        } catch (ParseException e) {
            // 格式化失败，抛错
            throw new KDBizException(BosErrorCode.filterSqlBuilder,
                    String.format(
                            ResManager.loadKDString("%s不是有效的当前时区时间格式", KD_DATE_UTILS_0, BOS_CORE_API),
                            "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * 求前（后）几个年度的开始时间
     *
     * @param yearCount 前后间隔多少年度，用负数表示偏移量
     * @return year的开始时间 跟随系统
     */
    public static Date getTheYearStart(final int yearCount) {

        return KDDateUtils.getTheYearStart(yearCount, KDDateUtils.today());
    }

    public static Date getTheYearStart(final int yearCount, Date baseDate) {
        final Calendar c = new GregorianCalendar();
        c.setTime(baseDate);
        c.add(Calendar.YEAR, yearCount);
        // The DAY_OF_YEAR minimum is 1, giving 1 January with the base date's time of day.
        c.set(Calendar.DAY_OF_YEAR, c.getActualMinimum(Calendar.DAY_OF_YEAR));
        return DateUtils.addDays(c.getTime(), 0);
    }

    /**
     * 求前（后）几个年度的结束时间
     *
     * @param yearCount 前后间隔多少年，用负数表示偏移量
     * @return year的结束时间 跟随系统
     */
    public static Date getTheYearEnd(final int yearCount) {
        return KDDateUtils.getTheYearEnd(yearCount, KDDateUtils.today());
    }

    public static Date getTheYearEnd(final int yearCount, Date baseDate) {
        final Calendar c = new GregorianCalendar();
        c.setTime(baseDate);
        c.add(Calendar.YEAR, yearCount);
        // The last day of the year plus one is 1 January of the next year, an exclusive end.
        c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
        return DateUtils.addDays(c.getTime(), 1);
    }
}
