/*
 * Checks that an operation log entry keeps its keyword, its operation key and the texts of each
 * MultiLangEnumBridge, with the description's format arguments stored as JSON.
 */
package kd.bos.log.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

class OpLogAppInfoTest {

    @Test
    void entryKeepsKeyWordOperationAndDescriptionWithJsonArguments() {
        OpLogAppInfo info = new OpLogAppInfo();
        info.setKeyWord("BILL-001");
        info.setOpName("save", new MultiLangEnumBridge("保存", "OpLog_0", "bos-log"));
        info.setOpDesc(new MultiLangEnumBridge("保存了%s", "OpLog_1", "bos-log"), "BILL-001", "a\"b");

        assertEquals("BILL-001", info.getKeyWord());
        assertEquals("save", info.getOpKey());
        assertEquals("保存", info.getOpName());
        // The bridge's system type is kept as the project id, and its resource id as the
        // operation's resource id.
        assertEquals("bos-log", info.getOpProjId());
        assertEquals("OpLog_0", info.getOpResId());
        assertEquals("保存了%s", info.getOpDescription());
        assertEquals("OpLog_1", info.getOpDescResId());
        // The arguments become a JSON array, with the quote inside the second one escaped.
        assertEquals("[\"BILL-001\",\"a\\\"b\"]", info.getOpDescArgs());
    }

    @Test
    void descriptionWithoutArgumentsKeepsEarlierArguments() {
        OpLogAppInfo info = new OpLogAppInfo();
        info.setOpDesc(new MultiLangEnumBridge("删除", "OpLog_2", "bos-log"));
        assertNull(info.getOpDescArgs());

        info.setOpDesc(new MultiLangEnumBridge("删除%s", "OpLog_3", "bos-log"), "x");
        // A call without arguments replaces the description but leaves the earlier arguments in
        // place.
        info.setOpDesc(new MultiLangEnumBridge("提交", "OpLog_4", "bos-log"));
        assertEquals("[\"x\"]", info.getOpDescArgs());
        assertEquals("提交", info.getOpDescription());
    }
}
