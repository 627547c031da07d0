/*
 * getFieldValue searches only the given class, not its superclasses. It opens the field with
 * setAccessible and returns its value; a failed lookup or access is thrown as
 * ReflectiveOperationException.
 */
package unnamed;

import java.lang.reflect.Field;

/** Reads fields that an outside SDK keeps to itself. */
public class ReflectUtils {

    /** The value of the field of the given name, declared by the given class, in the object. */
    public static Object getFieldValue(Object owner, Class<?> declaringClass, String fieldName) throws ReflectiveOperationException {
        Field field = declaringClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(owner);
    }
}
