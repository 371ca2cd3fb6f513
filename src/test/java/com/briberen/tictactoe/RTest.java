/*
 * Reads every public field of R's nested classes by reflection and checks that each id has package
 * byte 0x7f, that each class owns its own type byte, and that no id repeats.
 */
package com.briberen.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void eachTypeHasItsOwnTypeByteAndIdsAreUnique() throws IllegalAccessException {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        Class<?>[] types = R.class.getDeclaredClasses();
        for (Class<?> type : types) {
            String typeName = type.getSimpleName();
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = typeName + "." + field.getName();
                assertEquals(name + " outside package 0x7f", 0x7f, id >>> 24);
                // The first class to use a type byte claims it, so a later class reusing it fails.
                // For example, 0x7f020001 >>> 16 gives 0x7f02.
                assertEquals(name + " has another type's byte",
                        typeName, typeOwners.computeIfAbsent(id >>> 16, k -> typeName));
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Fails if a class has no fields or spans two type bytes.
        assertEquals(types.length, typeOwners.size());
    }
}
