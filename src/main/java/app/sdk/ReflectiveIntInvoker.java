/*
 * PhoneNumber that allocates an instance by reflectively calling a static method with the class
 * and a fixed int argument.
 */
package app.sdk;

import java.lang.reflect.Method;

public final class ReflectiveIntInvoker extends PhoneNumber {
    public final Method method;
    public final int argument;

    public ReflectiveIntInvoker(int argument, Method method) {
        super(0);
        this.method = method;
        this.argument = argument;
    }

    @Override
    public final Object allocate(Class clazz) {
        try {
            PhoneNumber.checkAllocatable(clazz);
            // The null receiver means the method must be static; any throwable, including one from
            // the check, is rethrown unchanged through rethrow.
            return method.invoke(null, clazz, argument);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchanged, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
