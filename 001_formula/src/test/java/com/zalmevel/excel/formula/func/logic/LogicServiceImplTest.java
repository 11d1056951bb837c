/*
 * Pins down edge cases of the logic functions: the default of ifs, switchs without a default, the
 * argument order of find mode 2, and a descending sort over a null entry.
 */
package com.zalmevel.excel.formula.func.logic;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class LogicServiceImplTest {

    private final LogicService logic = new LogicServiceImpl();

    @Test
    void ifsFallsBackToTheDefault() {
        // Both conditions are false, so the trailing unpaired argument 0 is the result.
        assertEquals(0, logic.ifs(false, 1, false, 2, 0).getContent());
    }

    @Test
    void switchsWithoutADefaultGivesEmptyText() {
        assertEquals("", logic.switchs("x", "y", "Y").getContent());
    }

    @Test
    void findModeTwoLooksForTheSecondInTheFirst() {
        // In mode 2 the first argument is the container: the array is not found in "b", while the
        // text "a,b" holds "b".
        assertEquals(false, logic.find("b", new Object[]{"a", "b"}, 2).getContent());
        assertEquals(true, logic.find(new DataType("string", "a,b"), "b", 2).getContent());
    }

    @Test
    void sortDownSkipsANull() {
        Object[] down = contents(logic.sort(new DataType[]{new DataType("number", "1.5"), new DataType("number", "10"), null}, "DOWN"));
        // The contents stay text, yet 10 precedes 1.5, so the order is numeric, not by string; the
        // null is dropped.
        assertArrayEquals(new Object[]{"10", "1.5"}, down);
    }

    private static Object[] contents(DataType[] dataTypes) {
        Object[] contents = new Object[dataTypes.length];
        for (int i = 0; i < dataTypes.length; i++) {
            contents[i] = dataTypes[i].getContent();
        }
        return contents;
    }
}
