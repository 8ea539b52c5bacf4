/*
 * Pins down how KDDateUtils picks a zone and moves dates with it. Before each test, setup saves
 * Tokyo for user 301, Hong Kong for user 302 and London for organization 301 through the factory's
 * i18n service, then makes 301 the request's user. The tests read those zones back, parse text,
 * shift dates, and compute week, month, quarter and year bounds. Expected values come either from
 * SimpleDateFormat in the JVM zone or from java.time at Tokyo midnight, depending on whether the
 * method under test works in the system zone or the user's zone.
 */
package kd.bos.service;

import static kd.bos.service.TimeServiceTest.zone;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.exception.KDBizException;
import kd.bos.inte.api.IInteService;

/**
 * The test JVM and the stand-in's system zone are Asia/Shanghai; the current user's zone is
 * Asia/Tokyo, one hour ahead.
 */
class KDDateUtilsTest {

    /**
     * The assertions treat this instant as 09:00 on 2024-01-01 in Tokyo and 08:00 in Shanghai; the
     * parse checks rely on both readings.
     */
    private static final Date NEW_YEAR_UTC = new Date(1704067200000L);
    private static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");

    @BeforeEach
    void tokyoUser() {
        IInteService inte = ServiceFactory.getService(IInteService.class);
        inte.saveUserTimezone(301L, zone("Asia/Tokyo"));
        inte.saveUserTimezone(302L, zone("Asia/Hong_Kong"));
        inte.saveOrgTimezone(301L, zone("Europe/London"));
        // getOrCreate makes sure a context exists; the tests then change the user through get().
        RequestContext.getOrCreate().setUserId("301");
    }

    /**
     * Parses in the JVM default zone, the zone in which the base-date bound methods keep their
     * time of day.
     */
    private static Date shanghai(String dateTime) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime);
    }

    /**
     * Midnight of the given day in Tokyo, as an instant; the user-zone bound methods return values
     * in this form.
     */
    private static Date tokyo(LocalDate day) {
        return Date.from(day.atStartOfDay(TOKYO).toInstant());
    }

    @Test
    void zonesOfUserOrganizationAndSystem() {
        assertEquals("Asia/Tokyo", KDDateUtils.getUserTimeZone().getID());
        assertEquals("Asia/Shanghai", KDDateUtils.getSysTimeZone().getID());
        assertEquals("Asia/Shanghai", KDDateUtils.getInteSysTimeZone().getTimeZone().getID());
        assertEquals("Europe/London", KDDateUtils.getOrgTimeZone(301L).getID());
        // An organization with no saved zone falls back to the system zone.
        assertEquals("Asia/Shanghai", KDDateUtils.getOrgTimeZone(399L).getID());
        assertEquals("Asia/Tokyo", KDDateUtils.getTimeZone().getID());

        // For user 302, getTimeZone yields Shanghai even though Hong Kong is saved. A user with no
        // saved zone, 399, also gets Shanghai from getUserTimeZone.
        RequestContext.get().setUserId("302");
        assertEquals("Asia/Shanghai", KDDateUtils.getTimeZone().getID());
        RequestContext.get().setUserId("399");
        assertEquals("Asia/Shanghai", KDDateUtils.getUserTimeZone().getID());
    }

    @Test
    void parsesInTheCurrentOrTheSystemZone() {
        // The current-zone parse reads 09:00 as Tokyo time and the system-zone parse reads 08:00
        // as Shanghai time, so both give the same instant.
        assertEquals(NEW_YEAR_UTC, KDDateUtils.parseDateTime("2024-01-01 09:00:00"));
        assertEquals(NEW_YEAR_UTC, KDDateUtils.parseToSystemTimeZoneDateTime("2024-01-01 08:00:00"));
        // A bare date means midnight in the zone. Tokyo midnight is 9 hours before 09:00 Tokyo, so
        // the expected value is the constant minus 9 hours; Shanghai gives minus 8.
        assertEquals(new Date(NEW_YEAR_UTC.getTime() - 9 * 3600000L), KDDateUtils.parseDate("2024-01-01"));
        assertEquals(new Date(NEW_YEAR_UTC.getTime() - 8 * 3600000L),
                KDDateUtils.parseToSystemTimeZoneDate("2024-01-01"));

        // Text not matching the expected pattern throws KDBizException, whose message is the input
        // followed by a fixed text.
        KDBizException e = assertThrows(KDBizException.class, () -> KDDateUtils.parseDateTime("2024/01/01"));
        assertEquals("2024/01/01不是有效的当前时区时间格式", e.getMessage());
        assertThrows(KDBizException.class, () -> KDDateUtils.parseToSystemTimeZoneDate("today"));
    }

    @Test
    void addIsExactWhenUserAndSystemZonesDiffer() throws ParseException {
        // Day, hour and week steps are checked as exact millisecond offsets. One month from 31
        // January lands on 29 February 2024, the last day of that leap-year month, and keeps
        // 10:30.
        Date base = shanghai("2024-01-31 10:30");
        assertEquals(base.getTime() + 24 * 3600000L, KDDateUtils.addDays(base, 1).getTime());
        assertEquals(base.getTime() + 2 * 3600000L, KDDateUtils.addHours(base, 2).getTime());
        assertEquals(base.getTime() - 14 * 24 * 3600000L, KDDateUtils.addWeeks(base, -2).getTime());
        assertEquals(shanghai("2024-02-29 10:30"), KDDateUtils.addMonths(base, 1));
    }

    @Test
    void nowShowsTheUsersWallClockInTheSystemZone() {
        // now() is the user's wall-clock time read as if it were system-zone time. Tokyo is one
        // hour ahead of Shanghai, so it runs about 3600000 ms ahead of the real clock; 2 s of
        // slack covers the gap between the two reads.
        long shifted = KDDateUtils.now().getTime() - System.currentTimeMillis();
        assertTrue(Math.abs(shifted - 3600000L) < 2000, String.valueOf(shifted));
        Calendar today = Calendar.getInstance();
        today.setTime(KDDateUtils.today());
        // These fields are never negative, so a zero sum means each is zero; seconds are not
        // checked here.
        assertEquals(0, today.get(Calendar.HOUR_OF_DAY) + today.get(Calendar.MINUTE) + today.get(Calendar.MILLISECOND));
    }

    @Test
    void weekStartAndEndFromABaseDate() throws ParseException {
        // 10 March 2024 is a Sunday. With the Monday default the week starts on 4 March and ends
        // at the next Monday, 11 March, as an exclusive bound, keeping 10:30. With Sunday first,
        // offset -1 gives 3 March and the current week ends on 17 March.
        Date sunday = shanghai("2024-03-10 10:30");
        assertEquals(shanghai("2024-03-04 10:30"), KDDateUtils.getTheWeekStart(0, sunday));
        assertEquals(shanghai("2024-03-04 10:30"), KDDateUtils.getTheWeekStart(0, sunday, Calendar.MONDAY));
        assertEquals(shanghai("2024-03-11 10:30"), KDDateUtils.getTheWeekEnd(0, sunday));
        assertEquals(shanghai("2024-03-03 10:30"), KDDateUtils.getTheWeekStart(-1, sunday, Calendar.SUNDAY));
        assertEquals(shanghai("2024-03-17 10:30"), KDDateUtils.getTheWeekEnd(0, sunday, Calendar.SUNDAY));
    }

    @Test
    void monthQuarterAndYearBoundsFromABaseDate() throws ParseException {
        // From 15 November 2024, the end at month offset -1 is the current month's start. The
        // quarter runs from October to December, so its end and the next quarter's start are both
        // 1 January 2025. The end at quarter offset -2 closes April to June, on 1 July.
        Date base = shanghai("2024-11-15 10:30");
        assertEquals(shanghai("2024-11-01 10:30"), KDDateUtils.getTheMonthStart(0, base));
        assertEquals(shanghai("2024-11-01 10:30"), KDDateUtils.getTheMonthEnd(-1, base));
        assertEquals(shanghai("2024-10-01 10:30"), KDDateUtils.getTheQuarterStart(0, base));
        assertEquals(shanghai("2025-01-01 10:30"), KDDateUtils.getTheQuarterEnd(0, base));
        assertEquals(shanghai("2025-01-01 10:30"), KDDateUtils.getTheQuarterStart(1, base));
        assertEquals(shanghai("2024-07-01 10:30"), KDDateUtils.getTheQuarterEnd(-2, base));
        assertEquals(shanghai("2024-01-01 10:30"), KDDateUtils.getTheYearStart(0, base));
        assertEquals(shanghai("2026-01-01 10:30"), KDDateUtils.getTheYearEnd(1, base));
    }

    @Test
    void boundsInTheUsersZoneAreThatZonesMidnights() {
        TimeZone user = TimeZone.getTimeZone(TOKYO);
        LocalDate today = ZonedDateTime.now(TOKYO).toLocalDate();
        LocalDate monthStart = today.withDayOfMonth(1);
        // First month of the current quarter; for November, (11 - 1) / 3 * 3 + 1 = 10.
        LocalDate quarterStart = monthStart.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1);

        assertEquals(tokyo(monthStart), KDDateUtils.getTheMonthStart(0, user));
        assertEquals(tokyo(monthStart.plusMonths(1)), KDDateUtils.getTheMonthEnd(0, user));
        assertEquals(tokyo(quarterStart), KDDateUtils.getTheQuarterStart(user, 0));
        assertEquals(tokyo(quarterStart.plusMonths(3)), KDDateUtils.getTheQuarterEnd(user, 0));
        // Each quarter offset is three months, so -5 starts 15 months back. The end of quarter +5
        // is the start of quarter +6, 18 months on.
        assertEquals(tokyo(quarterStart.minusMonths(15)), KDDateUtils.getTheQuarterStart(user, -5));
        assertEquals(tokyo(quarterStart.plusMonths(18)), KDDateUtils.getTheQuarterEnd(user, 5));
        assertEquals(tokyo(today.withDayOfYear(1)), KDDateUtils.getTheYearStart(user, 0));
        assertEquals(tokyo(today.withDayOfYear(1).plusYears(1)), KDDateUtils.getTheYearEnd(user, 0));
        assertEquals(tokyo(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))),
                KDDateUtils.getTheWeekStart(0, user, DayOfWeek.MONDAY));
        // Today's date in the user's zone, returned as its Tokyo midnight.
        assertEquals(tokyo(today), KDDateUtils.userTimeZoneToSystemTimeZoneToday());
    }
}
