/*
 * Checks the Chinese number units, the Week lookups and the address field length descriptions.
 */
package kd.bos.inte.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import kd.bos.inte.api.address.AddressFieldLengthEnum;
import kd.bos.inte.api.enums.Week;

class UnitsAndEnumsTest {

    @Test
    void cnUnitAppendsTheSuffixOfItsShift() {
        assertEquals("12万", CnUnit.UNIT_TEN_THOUSAND.addUnitSuffix("12"));
        assertEquals("3万亿", CnUnit.UNIT_TRILLION.addUnitSuffix("3"));
        // 亿 is 10^8, hence a shift of eight places.
        assertEquals(8, CnUnit.UNIT_HUNDRED_MILLION.getLeftShiftPlaces());
    }

    @Test
    void weekIsFoundByCodeValueAndNameWithUnknownOtherwise() {
        assertEquals("sunday", Week.getValueByCode(7));
        assertEquals("unknown", Week.getValueByCode(0));
        assertSame(Week.TUESDAY, Week.get("tuesday"));
        // get matches the value exactly, so a capitalised name falls back to UNKNOWN instead of
        // TUESDAY.
        assertSame(Week.UNKNOWN, Week.get("Tuesday"));
        assertEquals(3, Week.getCodeByName("星期三"));
        // getCodeByName accepts the Chinese day name, while the English name gives 8.
        assertEquals(8, Week.getCodeByName("Wednesday"));
    }

    @Test
    void addressFieldLengthHasADescriptionEach() {
        assertEquals("长", AddressFieldLengthEnum.LONGFIELD.desc());
        assertEquals("中", AddressFieldLengthEnum.MIDDLEFIELD.desc());
        assertEquals("短", AddressFieldLengthEnum.SHORTFIELD.desc());
    }
}
