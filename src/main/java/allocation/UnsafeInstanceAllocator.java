/*
 * Creates instances by invoking a method on a stored receiver, passing only the requested class.
 * InstanceAllocator builds it with Unsafe.allocateInstance and the Unsafe singleton. Types that
 * checkInstantiable flags are rejected first.
 */
package allocation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import yd.ConstructorConstructor;

public final class UnsafeInstanceAllocator extends InstanceAllocator {
    public final Method method;
    public final Object target;

    public UnsafeInstanceAllocator(Method method, Object target) {
        this.method = method;
        this.target = target;
    }
    @Override
    public final Object allocate(Class<?> declaredType)
            throws IllegalAccessException, InvocationTargetException {
        String type = ConstructorConstructor.checkInstantiable(declaredType);
        if (type != null) {
            // Types that cannot be instantiated are rejected before allocation.
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + type);
        }

        Object[] parameters =  { declaredType ,};
        // Unlike the other allocators, this call needs a receiver, because allocateInstance is an
        // instance method; with a null target, invoke would throw a NullPointerException.
        return method.invoke(target, parameters);
    }
}
