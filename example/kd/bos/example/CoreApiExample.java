/*
 * Runs a plug-in's calls on the core service API from main and prints each result. It records a
 * user on the thread's request context and saves time zones for that user and for an organization
 * through the internationalization service. It then prints times, month and quarter ranges, a day
 * addition and a rejected parse through TimeService and KDDateUtils. It ends with a deploy-service
 * lookup, the rule maps of a one-row filter condition, and the check result of a script plug-in
 * definition.
 */
package kd.bos.example;

import java.util.Arrays;
import java.util.TimeZone;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.filter.FilterCondition;
import kd.bos.entity.filter.FilterValue;
import kd.bos.entity.filter.SimpleFilterRow;
import kd.bos.exception.KDBizException;
import kd.bos.inte.api.IInteService;
import kd.bos.service.DeployServiceFactory;
import kd.bos.service.KDDateUtils;
import kd.bos.service.ServiceFactory;
import kd.bos.service.TimeService;
import kd.bos.service.dynplugin.DynPlugin;
import kd.bos.service.metadata.IMetadataDeployService;

/**
 * A plug-in's use of the core service API, on the platform's stand-ins in stubs/.
 */
public class CoreApiExample {

    public static void main(String[] args) {
        long userId = 1001L;
        long orgId = 2001L;
        // RequestContext keeps one context per thread, so this id, stored as the string 1001, is
        // visible only on the main thread, and it is set before anything reads it.
        RequestContext.getOrCreate().setUserId(String.valueOf(userId));
        IInteService inte = ServiceFactory.getService(IInteService.class);
        // Each zone travels as a record whose number property holds the zone ID, the property
        // InteTimeZone's constructor reads.
        inte.saveUserTimezone(userId, timezone("Asia/Tokyo"));
        inte.saveOrgTimezone(orgId, timezone("America/New_York"));

        TimeService timeService = new TimeService();
        System.out.println("system zone:         " + timeService.getSystemTimeZone().getID());
        System.out.println("user's time:         " + timeService.formatUserNow());
        System.out.println("organization's time: " + timeService.formatOrgNow(orgId));
        System.out.println("KDDateUtils zone:    " + KDDateUtils.getTimeZone().getID());

        TimeZone userZone = KDDateUtils.getUserTimeZone();
        System.out.println("this month:          " + KDDateUtils.getTheMonthStart(0, userZone) + " to "
                + KDDateUtils.getTheMonthEnd(0, userZone));
        System.out.println("this quarter:        " + KDDateUtils.getTheQuarterStart(userZone, 0) + " to "
                + KDDateUtils.getTheQuarterEnd(userZone, 0));
        // 2024 is a leap year, so one calendar day after 28 February 23:30 is 29 February 23:30,
        // not 1 March.
        System.out.println("2024-02-28 23:30 + 1 day: "
                + KDDateUtils.addDays(KDDateUtils.parseDateTime("2024-02-28 23:30:00"), 1));
        // Only a KDBizException from this day-first text is caught and its message printed; any
        // other exception ends main.
        try {
            KDDateUtils.parseDate("28/02/2024");
        } catch (KDBizException e) {
            System.out.println("unparsable date:     " + e.getMessage());
        }

        System.out.println("a.ksc deployable:    " + DeployServiceFactory.isExistService("a.ksc"));
        IMetadataDeployService deployService = DeployServiceFactory.getService("a.ksc");
        System.out.println("a.ksc deploy result: " + deployService.deploy(null).toMap());

        FilterCondition condition = new FilterCondition();
        // The arguments are, in order, id, left bracket, compare type, field name, right bracket,
        // logic and values, matching how FilterConditionTest maps them to rule keys.
        condition.addFilterRow(new SimpleFilterRow("row1", "(", "67", "billno", ")", "0",
                Arrays.asList(new FilterValue("A001"), new FilterValue("A002"))));
        System.out.println("filter rules:        " + condition.createMetaData());

        DynPlugin plugin = new DynPlugin();
        plugin.setInterfacetype(DynPlugin.FORM_PLUGIN);
        plugin.setEventmethod("afterCreateNewData");
        plugin.setCodeType(DynPlugin.CODETYPE_KINGSCRIPT);
        plugin.setClassName("demo.plugin");
        plugin.setClient(DynPlugin.CLIENT_PC);
        // The pair's two items are printed as they come back; Tuple keeps whatever references
        // validator hands it.
        Tuple<Boolean, String> result = plugin.validator(true);
        System.out.println("script plug-in without app: " + result.getItem1() + ", " + result.getItem2());
    }

    /**
     * Builds the smallest record the zone-saving calls get here: only number is set, to an ID such
     * as Asia/Tokyo.
     */
    private static DynamicObject timezone(String zoneId) {
        DynamicObject timezone = new DynamicObject();
        timezone.set("number", zoneId);
        return timezone;
    }
}
