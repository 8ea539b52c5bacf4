/*
 * Checks validator on DynPlugin and DynPluginBind, which returns a Tuple of a validity flag and a
 * message that is null when valid. The argument is true for a save of a new record and false for
 * an update, which also needs fid. formPlugin builds a form plugin that passes every rule, and
 * each case breaks one or two fields to show which rule is reported first.
 */
package kd.bos.service.dynplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.Tuple;

class DynPluginTest {

    private static final String EMPTY = "参数不能为空。";

    private static DynPlugin formPlugin() {
        DynPlugin plugin = new DynPlugin();
        plugin.setInterfacetype(DynPlugin.FORM_PLUGIN);
        plugin.setEventmethod("afterCreateNewData");
        plugin.setCodeType(DynPlugin.CODETYPE_JAVA);
        plugin.setClassName("kd.demo.DemoPlugin");
        plugin.setClient(DynPlugin.CLIENT_PC);
        return plugin;
    }

    private static void assertResult(boolean valid, String message, Tuple<Boolean, String> result) {
        assertEquals(valid, result.getItem1());
        assertEquals(message, result.getItem2());
    }

    @Test
    void validPluginPassesOnSaveAndUpdate() {
        DynPlugin plugin = formPlugin();
        assertResult(true, null, plugin.validator(true));
        plugin.setFid(100L);
        assertResult(true, null, plugin.validator(false));
    }

    @Test
    void eachFailingRuleGivesItsMessageInCheckOrder() {
        DynPlugin plugin = formPlugin();
        // Both a blank event method and an out-of-range interface type are set. The
        // empty-parameter message wins on save and on update, so the emptiness check runs before
        // the range checks.
        plugin.setEventmethod(" ");
        plugin.setInterfacetype("9");
        assertResult(false, EMPTY, plugin.validator(true));
        assertResult(false, EMPTY, plugin.validator(false));

        plugin = formPlugin();
        plugin.setFid(1L);
        // On update, a missing class name also counts as an empty parameter.
        plugin.setClassName(null);
        assertResult(false, EMPTY, plugin.validator(false));

        plugin = formPlugin();
        // A script plugin with a bad interface type reports an empty parameter until bizapp is
        // set, so script plugins need bizapp. After that, the interface-type range check fires.
        plugin.setCodeType(DynPlugin.CODETYPE_KINGSCRIPT);
        plugin.setInterfacetype("9");
        assertResult(false, EMPTY, plugin.validator(true));
        plugin.setBizapp("demo_app");
        assertResult(false, "接口类型不在可选范围内。", plugin.validator(true));

        plugin = formPlugin();
        // An invalid code type is reported before an invalid client.
        plugin.setCodeType("1");
        plugin.setClient("3");
        assertResult(false, "代码类型不在可选范围内。", plugin.validator(true));

        plugin = formPlugin();
        plugin.setClient(null);
        assertResult(false, "客户端不在可选范围内。", plugin.validator(true));
    }

    @Test
    void updateSkipsInterfaceTypeAndOperatePluginsTakeAnyClient() {
        DynPlugin plugin = formPlugin();
        plugin.setFid(1L);
        // On update the interface type is not range-checked, so an out-of-range value still
        // passes.
        plugin.setInterfacetype("9");
        assertResult(true, null, plugin.validator(false));

        plugin = formPlugin();
        // Operation plugins pass with a null client, which fails for form plugins.
        plugin.setInterfacetype(DynPlugin.OPERATE_PLUGIN);
        plugin.setClient(null);
        assertResult(true, null, plugin.validator(true));
    }

    @Test
    void bindNeedsPluginAndEntityAndOnUpdateItsId() {
        DynPluginBind bind = new DynPluginBind();
        bind.setDynpluginId(100L);
        bind.setObjecttype("bd_material");
        // A save needs only a plugin id and an entity type; an update also needs fid.
        assertResult(true, null, bind.validator(true));
        assertResult(false, EMPTY, bind.validator(false));
        bind.setFid(1L);
        assertResult(true, null, bind.validator(false));

        bind.setObjecttype("");
        assertResult(false, EMPTY, bind.validator(false));
        bind.setObjecttype("bd_material");
        // A plugin id of 0 counts as empty.
        bind.setDynpluginId(0L);
        assertResult(false, EMPTY, bind.validator(true));
    }
}
