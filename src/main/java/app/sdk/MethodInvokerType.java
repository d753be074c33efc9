/*
 * Wraps a reflected Method and creates instances of a requested class by invoking that method
 * statically, with the class and Object.class as arguments, after checkInstantiable vets the
 * class.
 */
package app.sdk;

import java.lang.reflect.Method;

public final class MethodInvokerType extends PhoneNumber {
    public final Method method;

    public MethodInvokerType(Method method) {
        super(0);
        this.method = method;
    }

    @Override // app.sdk.PhoneNumber
    public final <T> T invokeWithType(Class<T> cls) throws Exception {
        PhoneNumber.checkInstantiable(cls);
        return (T) this.method.invoke(null, cls, Object.class);
    }
}
