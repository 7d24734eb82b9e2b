/*
 * Chooses one process-wide way of creating objects without running their constructors, once, while
 * the class initialises, and publishes it in the static allocator field. The static block tries
 * sun.misc.Unsafe.allocateInstance first, then ObjectStreamClass's private getConstructorId and
 * newInstance pair, then ObjectInputStream's private newInstance, and finally FallbackAllocator.
 * Each step runs only after every earlier one has thrown. Callers use allocate on that shared
 * instance.
 */
package allocation;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class InstanceAllocator {

    public static final InstanceAllocator allocator;

    static {
        // Picks the first instantiation strategy that is available on this runtime.
        InstanceAllocator localAllocator;
        try {
            Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
            Field theUnsafeField = unsafeType.getDeclaredField("theUnsafe");
            theUnsafeField.setAccessible(true);
            // Reading the static theUnsafe field with a null receiver gives the object that
            // allocateInstance must be invoked on, so it is kept as the target.
            Object unsafe = theUnsafeField.get(null);

            Method allocateInstanceMethod = unsafeType.getMethod("allocateInstance", Class.class);
            localAllocator = new UnsafeInstanceAllocator(allocateInstanceMethod, unsafe);

        } catch (Exception e) {

            try {
                // Falls back to the private constructor-id based instantiation of ObjectStreamClass.
                Method getConstructorIdMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorIdMethod.setAccessible(true);
                // The id is looked up once for Object.class, and ConstructorIdAllocator passes
                // that same id for every type it allocates.
                Object[] params = {Object.class};
                Object constructorId = getConstructorIdMethod.invoke(null, params);

                Method newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstanceMethod.setAccessible(true);

                // If the call did not return an Integer, the cast throws a ClassCastException,
                // which is caught by the next handler so the next strategy is tried.
                localAllocator = new ConstructorIdAllocator(newInstanceMethod, (Integer) constructorId);
            } catch (Exception e2) {

                try {
                    // Falls back to the private ObjectInputStream.newInstance method.
                    Method newInstanceMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstanceMethod.setAccessible(true);

                    localAllocator = new ObjectInputStreamAllocator(newInstanceMethod);
                } catch (Exception e3) {

                    localAllocator = new FallbackAllocator();
                }

            }

        }

        allocator = localAllocator;


    }

    public abstract Object allocate(Class<?> clazz) throws IllegalAccessException, InvocationTargetException;
}
