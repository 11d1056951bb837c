package com.zalmevel.excel.formula.func.logic;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class LogicServiceImplTest {

    private final LogicService logic = new LogicServiceImpl();

    @Test
    void ifsTakesTheFirstTrueConditionElseTheDefault() {
        assertEquals(2, logic.ifs(false, 1, true, 2, 0).getContent());
        assertEquals(0, logic.ifs(false, 1, false, 2, 0).getContent());
    }

    @Test
    void switchsMatchesNumbersByValueAndFallsBackToTheDefault() {
        assertEquals("B", logic.switchs(new DataType("number", "2"), 1, "A", 2, "B", "C").getContent());
        assertEquals("C", logic.switchs(new DataType("number", "3"), 1, "A", 2, "B", "C").getContent());
        assertEquals("", logic.switchs("x", "y", "Y").getContent());
    }

    @Test
    void findLooksInTheListThatTheThirdArgumentNames() {
        assertEquals(true, logic.find("b", new Object[]{"a", "b"}, 1).getContent());
        assertEquals(false, logic.find("b", new Object[]{"a", "b"}, 2).getContent());
        assertEquals(true, logic.find(new DataType("string", "a,b"), "b", 2).getContent());
    }

    @Test
    void sortOrdersNumbersUpAndDown() {
        Object[] up = contents(logic.sort(1, 2, 5, 4, 3, "UP"));
        assertArrayEquals(new Object[]{1, 2, 3, 4, 5}, up);
        Object[] down = contents(logic.sort(new DataType[]{new DataType("number", "1.5"), new DataType("number", "10"), null}, "DOWN"));
        assertArrayEquals(new Object[]{"10", "1.5"}, down);
    }

    @Test
    void logicValues() {
        assertEquals(false, logic.and(true, false).getContent());
        assertEquals(true, logic.or(false, DataType.genBool(true)).getContent());
        assertEquals(true, logic.not(false).getContent());
        assertEquals(true, logic.likeFunc("大家好", new Object[]{"大家", "好"}).getContent());
        assertEquals(false, logic.likeFunc("大家好", "你").getContent());
        assertEquals(true, logic.isEmpty(new DataType("string", " ")).getContent());
        assertEquals(true, logic.notEmpty(new DataType("number", "0")).getContent());
        assertEquals("0", logic.ifError("500ERROR", "0").getContent());
        assertEquals(new BigDecimal("5"), logic.ifError(new BigDecimal("5"), "0").getContent());
        assertArrayEquals(new Object[]{"a", new BigDecimal("2"), "c"},
                (Object[]) logic.merge("a", new Object[]{new DataType("number", "2"), "c"}).getContent());
    }

    private static Object[] contents(DataType[] dataTypes) {
        Object[] contents = new Object[dataTypes.length];
        for (int i = 0; i < dataTypes.length; i++) {
            contents[i] = dataTypes[i].getContent();
        }
        return contents;
    }
}
