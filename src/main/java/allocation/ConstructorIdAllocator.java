/*
 * Creates instances without running their normal constructors by reflectively calling a static
 * two-argument method with the requested class and a stored integer id, after first rejecting any
 * type that checkInstantiable reports as non-instantiable.
 */
package allocation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import yd.ConstructorConstructor;

public final class ConstructorIdAllocator extends InstanceAllocator {
    public final Method method;
    public final int constructorId;

    public ConstructorIdAllocator(Method method, int constructorId) {
        this.method = method;
        this.constructorId = constructorId;
    }

    @Override
    public final Object allocate(Class<?> declaredType)
            throws IllegalAccessException, InvocationTargetException {

        String type = ConstructorConstructor.checkInstantiable(declaredType);
        if (type != null) {
            // Types that cannot be instantiated are rejected before allocation.
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + type);
        }

        // The class goes first and the boxed id second, matching the (Class, int) lookup in
        // InstanceAllocator; the receiver is null because that method is static.
        Object[] parameters = { declaredType, Integer.valueOf(constructorId) };
        return method.invoke(null, parameters);
    }
}
