/*
 * Formats and parses dates in the zone named by a time-zone record's number property. Each call
 * works on its own DateFormat, using the ITimeService pattern when none is given and a copy of the
 * caller's format otherwise, with the zone set on it. For example, midnight UTC shows as 09:00 for
 * Asia/Tokyo.
 */
package kd.bos.service;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 国际化时区：按时区记录（number为时区ID）格式化与解析时间
 */
public class InteTimeZone {

    private final TimeZone timeZone;

    public InteTimeZone(DynamicObject timezone) {
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a misspelt
        // number yields GMT times rather than an error.
        this.timeZone = TimeZone.getTimeZone(timezone.getString("number"));
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public String format(Date date) {
        return format(date, null);
    }

    /**
     * A null format means ITimeService.dateTimeFormatString; the given format is not changed.
     */
    public String format(Date date, DateFormat format) {
        return inZone(format).format(date);
    }

    public Date parse(String datetime, DateFormat format) throws ParseException {
        return inZone(format).parse(datetime);
    }

    private DateFormat inZone(DateFormat format) {
        // Cloning keeps setTimeZone off the caller's format, which may be shared or set to another
        // zone.
        DateFormat zoned = format == null ? new SimpleDateFormat(ITimeService.dateTimeFormatString)
                : (DateFormat) format.clone();
        zoned.setTimeZone(timeZone);
        return zoned;
    }
}
