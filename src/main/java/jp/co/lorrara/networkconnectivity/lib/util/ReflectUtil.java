/*
 * Reads an int field by name from the given class after opening access to it. getDeclaredField
 * looks only at targetClass itself, not its superclasses. A missing field, a type that getInt
 * cannot widen to int, a blocked access or an unsuitable target all end in the catch block.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import java.lang.reflect.Field;

/**
 * Reads non-public int fields by reflection.
 */
final class ReflectUtil {

    /**
     * @return the int value of the field, or Integer.MAX_VALUE (not reported) when it cannot be read
     */
    static int getFieldValue(Class<?> targetClass, String fieldName, Object target) {
        try {
            Field field = targetClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.getInt(target);
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }
}
