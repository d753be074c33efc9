/*
 * PhoneNumber that creates instances by invoking a method on a fixed target, passing the requested
 * class after checkInstantiable.
 */
package app.sdk;

import java.lang.reflect.Method;

public final class ReflectiveInvoker extends PhoneNumber {
    public final Method method;
    public final Object target;

    public ReflectiveInvoker(Object target, Method method) {
        super(0);
        this.method = method;
        this.target = target;
    }

    @Override
    public final <T> T newInstance(Class<T> clazz) throws Exception {
        PhoneNumber.checkInstantiable(clazz);
        return (T) method.invoke(target, clazz);
    }
}
