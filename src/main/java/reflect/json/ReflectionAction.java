/*
 * Performs one of two reflective lookups as a PrivilegedAction, chosen by kind. Kind 0 treats
 * target as a Class and returns its enum-constant fields. Any other kind treats target as a
 * ClassLoader and returns a ServiceLoader for e0_2.
 */
package reflect.json;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import ye.e0_2;

public final class ReflectionAction implements PrivilegedAction {

    public final Object target;
    public final int kind;

    public ReflectionAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0: {
                Class cls = (Class) this.target;

                Field[] fields = cls.getDeclaredFields();
                List<Field> enumConstants = new ArrayList<>(fields.length);

                for (Field field : fields) {
                    if (field.isEnumConstant()) {
                        enumConstants.add(field);
                    }
                }

                Field[] result = enumConstants.toArray(new Field[0]);
                // All found fields are made accessible in one call before being returned, so
                // callers can read them without further access changes.
                AccessibleObject.setAccessible(result, true);
                return result;
            }

            default: {
                ClassLoader loader = (ClassLoader) this.target;

                if (loader == null) {
                    // A null loader falls back to the one-argument ServiceLoader.load, which uses
                    // the thread context class loader.
                    return ServiceLoader.load(e0_2.class);
                }

                return ServiceLoader.load(e0_2.class, loader);
            }
        }
    }
}
