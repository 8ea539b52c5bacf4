/*
 * Exercises the default methods of the platform service interfaces by implementing only what each
 * interface requires. The permission tests record which arguments each shorter overload hands to
 * the full overload. The metadata tests count version lookups and read the joined arguments that
 * the default getControls and getExportWriter pass on. The remaining tests read the fixed answers
 * of the internationalization, log, no-code and public-data defaults.
 */
package kd.bos.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.ctsy.api.ICtsyBaseService;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.inte.api.EnabledLang;
import kd.bos.inte.api.IInteService;
import kd.bos.log.api.AppLogInfo;
import kd.bos.log.api.ILogService;
import kd.bos.nocode.NoCodeRuntimeService;
import kd.bos.nocode.express.NoCodeExpCtx;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.permission.api.ICorePermissionService;
import kd.bos.service.metadata.MetadataService;
import kd.bos.service.metadata.RuntimeMetadataShareService;

/**
 * The contracts' own defaults, each on a small implementation that stands for the platform's part.
 */
class ContractDefaultsTest {

    /** Records the arguments that reach the end of each getDataRuleForBdProp chain. */
    static class RecordingPermissionService implements ICorePermissionService {
        /**
         * Arguments in the order the overrides saw them; each check in
         * permissionOverloadsHandTheirDefaultsOn clears it first, so it compares one chain at a
         * time.
         */
        final List<Object> reached = new ArrayList<>();
        /**
         * One shared filter, so assertSame proves a default returned the override's result instead
         * of building its own.
         */
        final QFilter filter = new QFilter();

        /**
         * Records only orgIds, where the single-organization default is expected to put its Long:
         * 2L arrives as a one-element list.
         */
        @Override
        public QFilter getDataPermission(long userId, String appId, String entityNum, List<Long> orgIds) {
            reached.add(orgIds);
            return filter;
        }

        /**
         * Records entity number, permission item, dimension ids, load flag and custom parameters,
         * the values the shorter overloads fill in; user, app and property key are not recorded.
         */
        @Override
        public QFilter getDataRuleForBdProp(long userId, String appId, String entityNum, String propKey,
                String permItemId, List<Long> dimObjIds, boolean needLoadBdEntTypeDataRule,
                Map<String, Object> customParam) {
            reached.addAll(Arrays.asList(entityNum, permItemId, dimObjIds, needLoadBdEntTypeDataRule, customParam));
            return filter;
        }

        /**
         * Records the same values for the overload that takes the entity type object instead of
         * its number, so the test can tell which of the two a default reached.
         */
        @Override
        public QFilter getDataRuleForBdProp(long userId, String appId, IDataEntityType dataEntityType,
                String propKey, String permItemId, List<Long> dimObjIds, boolean needLoadBdEntTypeDataRule,
                Map<String, Object> customParam) {
            reached.addAll(Arrays.asList(dataEntityType, permItemId, dimObjIds, needLoadBdEntTypeDataRule, customParam));
            return filter;
        }

        /**
         * Records only the tips builder, so the test can see what the four-argument default passes
         * for it.
         */
        @Override
        public QFilter getOperationRuleFilter(String appId, String entityNum, String operationKey, Long orgId,
                StringBuilder sbNotMatchTips) {
            reached.add(sbNotMatchTips);
            return filter;
        }
    }

    /** Counts the single lookups that the batch default makes. */
    static class PlatformMetadataService implements MetadataService {
        int lookups;

        /**
         * The members the tests do not use return null or do nothing.
         */
        @Override public String loadEntityMeta(String a) { return null; }
        @Override public List<String> loadGrayAppInfoList() { return null; }
        @Override public List<String> loadGrayFormConfigList(String a) { return null; }
        @Override public String loadEntityMetaFromCache(String a) { return null; }
        @Override public String loadTableDefine(String a, String b) { return null; }
        @Override public String loadTableDefine(Long a) { return null; }
        @Override public String loadEntityOperationMeta(String a, String b) { return null; }
        @Override public List<String> loadEntityAllOperationMeta(String a) { return null; }
        @Override public List<String> loadEntityNetCtrlOperationMeta(String a) { return null; }
        @Override public String loadEntityPrincipalRelationMeta(String a) { return null; }
        @Override public String loadEntityRuntimeMeta(String a, int b, String c) { return null; }
        /**
         * Counts the call and tags the number, so a map entry shows which number it was loaded
         * for: b gives v-b.
         */
        @Override public String getRuntimeMetadataVersion(String a) { lookups++; return "v-" + a; }
        @Override public void removeCache(String a) { }
        @Override public String loadFormMeta(String a) { return null; }
        @Override public String loadClientFormMeta(String a) { return null; }
        /**
         * Joins the arguments with slashes so the test can read what a default passed: getControls
         * of bos_user produces bos_user/1/bos_user.
         */
        @Override public String loadFormRuntimeMeta(String a, short b, String c) { return a + "/" + b + "/" + c; }
        @Override public String loadFormConfig(String a) { return null; }
        @Override public String loadFormPluginScriptMeta(String a, String b) { return null; }
        @Override public String getEntityNumberById(String a) { return null; }
        @Override public String getAppNumberById(String a) { return null; }
        @Override public String loadBaseDataFieldFilterMeta(String a, String b) { return null; }
        @Override public void rebuildFormRuntimeMeta(String a) { }
        @Override public void rebuildRuntimeMetaDiffVer(String a) { }
        @Override public Map<String, Object> rebuildForms(Map<String, Object> a) { return null; }
        @Override public Map<String, Object> rebuildAll(boolean a) { return null; }
        @Override public Map<String, Object> rebuildAllApp(List<String> a) { return null; }
        @Override public Map<String, Object> rebuildByApps(boolean a, List<String> b) { return null; }
        @Override public Map<String, Object> rebuildAllDiffVer(boolean a, boolean b) { return null; }
        @Override public String loadConvertRule(String a) { return null; }
        @Override public List<String> loadConvertRules(String a, String b) { return null; }
        @Override public String loadCtConvertRule(String a) { return null; }
        @Override public String loadCtConvertRuleByVerId(String a, String b, String c) { return null; }
        @Override public List<String> loadCtConvertRules(String a, String b, String c, String d, String e, String f) { return null; }
        /**
         * Joined the same way: the test's five-argument call yields bos_user/5/exp/tpl, so that
         * default passes the fifth argument on as d and leaves the fourth, kd.Plugin, out.
         */
        @Override public String getExportWriter(String a, long b, String c, String d) { return a + "/" + b + "/" + c + "/" + d; }
        @Override public boolean isEntityItemReferenced(String a, String b) { return false; }
        @Override public List<Map<String, Object>> getFiledReferencedList(Map<String, Object> a, List<Map<String, Object>> b) { return null; }
        @Override public String loadFormFunctions(String a) { return null; }
    }

    /**
     * A second counting implementation, so the batch default of RuntimeMetadataShareService is
     * checked apart from MetadataService's.
     */
    static class PlatformShareService implements RuntimeMetadataShareService {
        int lookups;

        @Override public String loadFormRuntimeMeta(String a, short b, String c) { return null; }
        @Override public String loadEntityRuntimeMeta(String a, int b, String c) { return null; }
        @Override public void removeCache(String a) { }
        /**
         * Counts and tags the same way as in PlatformMetadataService.
         */
        @Override public String getRuntimeMetadataVersion(String a) { lookups++; return "v-" + a; }
        @Override public String loadFormPluginScriptMeta(String a, String b) { return null; }
        @Override public String getEntityNumberById(String a) { return null; }
        @Override public List<String> loadEntityAllOperationMeta(String a) { return null; }
        @Override public List<String> loadEntityNetCtrlOperationMeta(String a) { return null; }
        @Override public String loadTableDefine(String a, String b) { return null; }
        @Override public String loadTableDefine(Long a) { return null; }
    }

    @Test
    void permissionDefaultsAreUnrestricted() {
        // The body is empty, so this compiles only because every ICorePermissionService method has
        // a body in the interface; each call below runs those defaults.
        ICorePermissionService service = new ICorePermissionService() {
        };
        HasPermOrgResult orgs = service.getAllPermOrgs(1L, "app", "bill", "perm");
        assertTrue(orgs.hasAllOrgPerm());
        // Access to all organizations is reported while the id list stays empty, so an empty list
        // here does not mean no access.
        assertTrue(orgs.getHasPermOrgs().isEmpty());
        assertTrue(service.getHasPermDimObjs(1L, "app", "bill", "perm").hasAllDimObjPerm());
        // The single-organization and property-rule defaults answer null when nothing overrides
        // the full methods they hand on to; the user-and-organization data permission gives a
        // non-null filter, and checkPermission gives 1.
        assertNull(service.getDataPermission(1L, "app", "bill", 2L));
        assertNull(service.getDataRuleForBdProp(1L, "app", "bill", "prop"));
        assertNotNull(service.getDataPermission(1L, 2L, "app", "bill", "perm"));
        assertEquals(1, service.checkPermission(1L, 2L, "app", "bill", "perm"));
    }

    @Test
    void permissionOverloadsHandTheirDefaultsOn() {
        RecordingPermissionService service = new RecordingPermissionService();

        // The default wraps organization 2 in a list and hands it on, and the override's filter
        // comes back unchanged.
        assertSame(service.filter, service.getDataPermission(1L, "app", "bill", 2L));
        assertEquals(Collections.singletonList(Collections.singletonList(2L)), service.reached);

        service.reached.clear();
        assertSame(service.filter, service.getDataRuleForBdProp(1L, "app", "bill", "prop"));
        // With only a property key, the default supplies no permission item, no dimension ids,
        // true for loading the entity-type rule and an empty parameter map.
        assertEquals(Arrays.asList("bill", null, null, true, Collections.emptyMap()), service.reached);

        service.reached.clear();
        List<Long> dims = Collections.singletonList(3L);
        // Given dimension ids and false, the default passes both through and still fills the
        // permission item with null and the parameters with an empty map.
        service.getDataRuleForBdProp(1L, "app", "bill", "prop", dims, false);
        assertEquals(Arrays.asList("bill", null, dims, false, Collections.emptyMap()), service.reached);

        service.reached.clear();
        IDataEntityType type = new IDataEntityType() {
        };
        // The entity-type overload gets the same defaults, recorded with the type object in place
        // of the number.
        service.getDataRuleForBdProp(1L, "app", type, "prop");
        assertEquals(Arrays.asList(type, null, null, true, Collections.emptyMap()), service.reached);

        service.reached.clear();
        assertSame(service.filter, service.getOperationRuleFilter("app", "bill", "save", 2L));
        // The shorter operation-rule call passes null for the tips builder, so the full method
        // receives null there.
        assertEquals(Collections.singletonList(null), service.reached);
    }

    @Test
    void batchVersionLoadsOneVersionPerNumber() {
        PlatformShareService share = new PlatformShareService();
        // Both an empty and a null collection give an empty map rather than null.
        assertTrue(share.batchLoadRuntimeMetadataVersion(Collections.emptyList()).isEmpty());
        assertTrue(share.batchLoadRuntimeMetadataVersion(null).isEmpty());
        Map<String, String> versions = share.batchLoadRuntimeMetadataVersion(Arrays.asList("a", "b", "a"));
        assertEquals(2, versions.size());
        assertEquals("v-b", versions.get("b"));
        // a is looked up twice: the default asks once per element, duplicates included, and the
        // map keeps one entry per number, so three lookups give two entries.
        assertEquals(3, share.lookups);

        PlatformMetadataService metadata = new PlatformMetadataService();
        assertTrue(metadata.batchLoadRuntimeMetadataVersion(null).isEmpty());
        assertEquals("v-x", metadata.batchLoadRuntimeMetadataVersion(Collections.singleton("x")).get("x"));
        // The null call made no lookup, since the count is 1 after the single call for x.
        assertEquals(1, metadata.lookups);
    }

    @Test
    void metadataDefaultsDelegateToTheFullMethods() {
        PlatformMetadataService metadata = new PlatformMetadataService();
        // getControls is expected to hand on to loadFormRuntimeMeta with the form number twice and
        // 1 between them.
        assertEquals("bos_user/1/bos_user", metadata.getControls("bos_user"));
        assertEquals("bos_user/5/exp/tpl", metadata.getExportWriter("bos_user", 5L, "exp", "kd.Plugin", "tpl"));
        // This checkPermission default answers false, where ICorePermissionService's answers 1.
        assertFalse(metadata.checkPermission(1L, 2L, "app", "bill", "perm"));
    }

    @Test
    void inteServiceDefaultsOfferTheDefaultLanguage() {
        // The service comes from ServiceFactory rather than from a class written here, so these
        // answers are whatever ServiceFactory supplies for IInteService.
        IInteService service = ServiceFactory.getService(IInteService.class);
        List<EnabledLang> langs = service.getEnabledLang();
        // One enabled language is offered: the default Simplified Chinese entry, zh_CN.
        assertEquals(1, langs.size());
        assertEquals("zh_CN", langs.get(0).getNumber());
        assertEquals("简体中文", langs.get(0).getName());
        assertEquals("CN", langs.get(0).getLangCode());
        assertEquals(Boolean.TRUE, langs.get(0).getIsDefault());

        EnabledLang userLang = service.getUserLang(1L);
        assertEquals("328738425610159104", userLang.getId());
        // The user's language leaves the default flag unset, while the first print language is
        // marked FALSE.
        assertNull(userLang.getIsDefault());
        assertEquals(Boolean.FALSE, service.getLocalLangForPrint("pdf").get(0).getIsDefault());
        assertNotNull(service.commitAddressInfo(Collections.emptyMap()));
        assertNotNull(service.commitAddressConfig(null));
        // Both address commits return a result object even for empty or null input, while unit
        // conversion returns null.
        assertNull(service.unitConvert("1", null, null));
    }

    @Test
    void otherContractsDefaultToNothing() {
        // Only addLog and addBatchLog are written out; getOperationLogByUserId is left to its
        // default, which returns null.
        ILogService log = new ILogService() {
            @Override public void addLog(AppLogInfo appLogInfo) { }
            @Override public void addBatchLog(List<AppLogInfo> appLogInfos) { }
        };
        assertNull(log.getOperationLogByUserId(1L, 3, 10));

        // The six overrides cover the expression and filter methods; isNoCodeBill and
        // getTemplateAppIds are left to their defaults.
        NoCodeRuntimeService noCode = new NoCodeRuntimeService() {
            @Override public boolean getConditionExpressionValue(NoCodeExpCtx ctx) { return false; }
            @Override public Object getExpressionValue(NoCodeExpCtx ctx) { return null; }
            @Override public Object tryGetExpressionValue(NoCodeExpCtx ctx) { return null; }
            @Override public String checkExpression(NoCodeExpCtx ctx) { return null; }
            @Override public String getNotifyExpression(NoCodeExpCtx ctx) { return null; }
            @Override public QFilter getQFilter(String filterPara, String dim) { return null; }
        };
        assertFalse(noCode.isNoCodeBill("bill"));
        assertTrue(noCode.getTemplateAppIds().isEmpty());
        // Each call hands back a new empty collection, so a caller that changes one does not
        // affect the next.
        assertNotSame(noCode.getTemplateAppIds(), noCode.getTemplateAppIds());

        // The body is empty, so every ICtsyBaseService method has a default: the single-tenant
        // lookup gives null and each list-based lookup gives an empty result.
        ICtsyBaseService ctsy = new ICtsyBaseService() {
        };
        assertNull(ctsy.getCtsyTenant(1L));
        assertTrue(ctsy.getCtsyTenant(Collections.singletonList(1L)).isEmpty());
        assertTrue(ctsy.hasDistributionScheme("t", Collections.singletonList("e")).isEmpty());
        assertTrue(ctsy.getISCDataBaseLink("t", "a").isEmpty());
        assertTrue(ctsy.getISCDataBaseLinks(Collections.singletonList("t")).isEmpty());
    }
}
