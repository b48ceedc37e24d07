package net.fenvolix.minigames.util.particle;

import java.lang.reflect.Field;

/**
 * Field access by name for server internals that have no API. With declared set, the field is
 * looked up among the class's own fields of any visibility; otherwise among its public fields,
 * inherited ones included. The field is made accessible either way.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    public static Field getField(Class<?> clazz, boolean declared, String fieldName) throws NoSuchFieldException, SecurityException {
        Field field = declared ? clazz.getDeclaredField(fieldName) : clazz.getField(fieldName);
        field.setAccessible(true);
        return field;
    }

    /**
     * Reads the field of the instance's own class.
     */
    public static Object getValue(Object instance, boolean declared, String fieldName)
            throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, SecurityException {
        return getField(instance.getClass(), declared, fieldName).get(instance);
    }

    /**
     * Writes the field of the instance's own class.
     */
    public static void setValue(Object instance, boolean declared, String fieldName, Object value)
            throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, SecurityException {
        getField(instance.getClass(), declared, fieldName).set(instance, value);
    }
}
