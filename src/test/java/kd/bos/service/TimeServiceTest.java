/*
 * Exercises TimeService, which formats and parses date-time text in a user's or an organization's
 * zone, taken from the i18n service, and falls back to the system zone when none is saved. Zones
 * for user 101 and organization 201 are saved once before all tests. The zone helper is shared
 * with KDDateUtilsTest. The current user comes from the request context, while today, the
 * timestamp and date formatting use the JVM zone.
 */
package kd.bos.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.inte.api.IInteService;

/**
 * The test JVM runs in Asia/Shanghai (surefire's user.timezone), the system zone of the stand-in.
 */
class TimeServiceTest {

    private static final Date NEW_YEAR_UTC = new Date(1704067200000L);

    private final ITimeService timeService = new TimeService();

    /**
     * Builds the zone record the i18n service stores; only its number field, holding a zone ID, is
     * set.
     */
    static DynamicObject zone(String id) {
        DynamicObject zone = new DynamicObject();
        zone.set("number", id);
        return zone;
    }

    @BeforeAll
    static void saveZones() {
        IInteService inte = ServiceFactory.getService(IInteService.class);
        inte.saveUserTimezone(101L, zone("Asia/Tokyo"));
        inte.saveOrgTimezone(201L, zone("America/New_York"));
    }

    @Test
    void formatsAndParsesInTheUsersAndTheOrganizationsZone() throws ParseException {
        assertEquals("Asia/Tokyo", timeService.getUserTimeZone(101L).getTimeZone().getID());
        // Tokyo is 9 hours ahead of UTC, so the instant reads 09:00. New York is 5 hours behind in
        // January, so it reads 19:00 on the previous day.
        assertEquals("2024-01-01 09:00:00", timeService.formatUserTime(NEW_YEAR_UTC, 101L));
        assertEquals(NEW_YEAR_UTC, timeService.parseUserTime("2024-01-01 09:00:00", 101L));

        assertEquals("2023-12-31 19:00:00", timeService.formatOrgTime(NEW_YEAR_UTC, 201L));
        assertEquals(NEW_YEAR_UTC, timeService.parseOrgTime("2023-12-31 19:00:00", 201L));
        assertEquals("Asia/Shanghai", timeService.getSystemTimeZone().getID());
    }

    @Test
    void userAndOrganizationWithoutZoneFallBackToTheSystemZone() {
        // No zone is saved for user 102 or organization 202, so Shanghai, 8 hours ahead, is used
        // and the instant reads 08:00.
        assertEquals("Asia/Shanghai", timeService.getUserTimeZone(102L).getTimeZone().getID());
        assertEquals("2024-01-01 08:00:00", timeService.formatOrgTime(NEW_YEAR_UTC, 202L));
    }

    @Test
    void currentUserComesFromTheRequestContext() throws ParseException {
        RequestContext.getOrCreate().setUserId("101");
        // The formatted text keeps only whole seconds, so the lower bound is cut to the second;
        // otherwise the parsed value could fall just below it.
        long before = System.currentTimeMillis() / 1000 * 1000;
        Date parsed = timeService.parseUserTime(timeService.formatUserNow());
        assertTrue(parsed.getTime() >= before && parsed.getTime() <= System.currentTimeMillis());
    }

    @Test
    void clockAndDateFormatUseTheJvmZone() {
        Calendar today = Calendar.getInstance();
        today.setTime(timeService.today());
        // A zero sum of these non-negative fields means today() is exactly midnight in the JVM
        // zone.
        assertEquals(0, today.get(Calendar.HOUR_OF_DAY) + today.get(Calendar.MINUTE) + today.get(Calendar.SECOND)
                + today.get(Calendar.MILLISECOND));
        assertTrue(Math.abs(timeService.getTimeStamp() - System.currentTimeMillis()) < 1000);
        assertEquals("2024-01-01", timeService.formatDate(NEW_YEAR_UTC));
        // A supplied format uses its own zone, here the JVM's Shanghai, so the hour is 08.
        assertEquals("08", timeService.formatDate(NEW_YEAR_UTC, new SimpleDateFormat("HH")));
    }
}
