/*
 * Creates instances by reflectively calling a static method that takes two classes, which
 * InstanceAllocator sets up as ObjectInputStream.newInstance, after checkInstantiable has rejected
 * non-instantiable types.
 */
package allocation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import yd.ConstructorConstructor;

public final class ObjectInputStreamAllocator extends InstanceAllocator {
    public final Method method;

    public ObjectInputStreamAllocator(Method method) {
        this.method = method;
    }

    @Override
    public final Object allocate(Class<?> declaredType)
            throws IllegalAccessException, InvocationTargetException {

        String type = ConstructorConstructor.checkInstantiable(declaredType);
        if (type != null) {
            // Types that cannot be instantiated are rejected before allocation.
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + type);
        }

        // The requested class is passed first and Object.class second; the receiver is null
        // because the target method is static.
        Object[] parameters = {  declaredType, Object.class };
        return method.invoke(null, parameters);
    }
}
