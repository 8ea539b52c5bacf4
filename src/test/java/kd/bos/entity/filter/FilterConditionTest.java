/*
 * Checks FilterCondition.createMetaData, the id a SimpleFilterRow makes for itself, and which
 * fields take part in row equality.
 */
package kd.bos.entity.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FilterConditionTest {

    @Test
    void createMetaDataGivesOneRuleMapPerRow() {
        // The constructor arguments map, in order, to id, leftBracket, compareType, fieldName,
        // rightBracket and logic, as the assertions on the first rule show.
        SimpleFilterRow open = new SimpleFilterRow("r1", "(", "67", "billno", ")", "0",
                Arrays.asList(new FilterValue("A"), new FilterValue("B")));
        open.setBaseDataIds(Collections.singletonList(new FilterValue(7L)));
        SimpleFilterRow locked = new SimpleFilterRow("r2", "", "10", "amount", "", "1",
                Collections.singletonList(new FilterValue(5)));
        locked.setLock(true);
        FilterCondition condition = new FilterCondition();
        condition.addFilterRow(open);
        condition.addFilterRow(locked);

        // One map comes back per row, in the order the rows were added.
        List<Map<String, Object>> rules = condition.createMetaData();

        assertEquals(2, rules.size());
        Map<String, Object> first = rules.get(0);
        assertEquals("r1", first.get("id"));
        assertEquals("(", first.get("leftBracket"));
        assertEquals("billno", first.get("fieldName"));
        assertEquals("67", first.get("compareType"));
        assertEquals(")", first.get("rightBracket"));
        assertEquals("0", first.get("logic"));
        // The values are unwrapped from their FilterValue holders, so the rule holds the plain
        // strings A and B.
        assertEquals(Arrays.asList("A", "B"), first.get("value"));
        assertEquals(Collections.singletonList(7L), first.get("baseDataIds"));
        // The lock key is left out for a row that is not locked, and it holds TRUE only on the
        // locked row.
        assertFalse(first.containsKey("lock"));
        // A row given no base data ids still gets the key, holding an empty list rather than null.
        assertEquals(Collections.emptyList(), rules.get(1).get("baseDataIds"));
        assertEquals(Boolean.TRUE, rules.get(1).get("lock"));
    }

    @Test
    void blankRowIdIsGeneratedOnceAndKeptByClone() {
        // This constructor takes no id, so getId has to generate one.
        SimpleFilterRow row = new SimpleFilterRow("", "67", "billno", "", "0",
                Collections.singletonList(new FilterValue("A")));
        row.setLock(true);

        String id = row.getId();
        SimpleFilterRow copy = row.clone();

        // 16 characters is the length of a Uuid16 string, and the second call returns the same id,
        // so it is made once and then kept.
        assertEquals(16, id.length());
        assertEquals(id, row.getId());
        assertEquals(id, copy.getId());
        assertNotEquals(id, new SimpleFilterRow().getId());
        assertEquals(row, copy);
        // The clone keeps the id and counts as equal, but it does not carry the lock flag over.
        assertFalse(copy.isLock());
    }

    @Test
    void rowsAreEqualByCompareTypeFieldValuesAndEntity() {
        SimpleFilterRow a = new SimpleFilterRow("a", "(", "67", "billno", ")", "0",
                Collections.singletonList(new FilterValue("A")));
        SimpleFilterRow b = new SimpleFilterRow("b", "", "67", "billno", "", "1",
                Collections.singletonList(new FilterValue("A")));
        // a and b differ in id, brackets and logic yet are equal with equal hashes, so those
        // fields take no part in equals or hashCode.
        assertTrue(a.equals(b));
        assertEquals(a.hashCode(), b.hashCode());

        b.setValue(Collections.singletonList(new FilterValue("B")));
        assertNotEquals(a, b);
        b.setValue(Collections.singletonList(new FilterValue("A")));
        b.setEntityNumber("bd_material");
        // Changing either the values or the entity number breaks equality.
        assertNotEquals(a, b);
    }
}
