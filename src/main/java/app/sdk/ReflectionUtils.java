/*
 * Reflection helpers that return null instead of throwing. Each returns null at once when
 * CrashGuard reports this class as disabled. Missing members and classes give null quietly, as do
 * access and invocation failures in invokeMethodSafely. Any other Throwable is passed to
 * CrashGuard.handleThrowable before null is returned, so a null result does not say which case
 * happened.
 */
package app.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectionUtils {
    public static final int VERSION;

    static {
        VERSION = 0;
        new ReflectionUtils();
    }

    /**
     * Looks up a public method, inherited ones included, via Class.getMethod. A null clazz fails
     * the check, is caught as a Throwable and is reported.
     */
    public static final Method getMethodSafely(Class<?> clazz, String methodName, Class<?>... args) {
        boolean disabled = CrashGuard.isDisabled(ReflectionUtils.class);
        Method method = null;
        if (disabled) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            try {
                method = clazz.getMethod(methodName, Arrays.copyOf(args, args.length));
            } catch (NoSuchMethodException e) {
                // missing method: returns null
            }
            return method;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(ReflectionUtils.class, e);
            return null;
        }
    }

    /**
     * getDeclaredMethod finds methods of any visibility declared on clazz itself, but not
     * inherited ones.
     */
    public static final Method getDeclaredMethodSafely(Class<?> clazz, String methodName, Class<?>... args) {
        boolean disabled = CrashGuard.isDisabled(ReflectionUtils.class);
        Method method = null;
        if (disabled) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(args, "args");
            try {
                method = clazz.getDeclaredMethod(methodName, Arrays.copyOf(args, args.length));
            } catch (NoSuchMethodException e) {
                // missing method: returns null
            }
            return method;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(ReflectionUtils.class, e);
            return null;
        }
    }

    public static final Class<?> loadClass(String className) {
        boolean disabled = CrashGuard.isDisabled(ReflectionUtils.class);
        Class clazz = null;
        if (disabled) {
            return null;
        }
        try {
            // Class.forName also initializes the class, so its static initializer runs on the
            // first successful load.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // missing class: returns null
        } catch (Throwable e) {
            CrashGuard.handleThrowable(ReflectionUtils.class, e);
        }
        return clazz;
    }

    public static final Object invokeMethodSafely(Class clazz, Object obj, Method method, Object... args) {
        if (CrashGuard.isDisabled(ReflectionUtils.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(args, "args");
            // A non-null receiver is cast to clazz first, and a receiver of another type throws
            // ClassCastException, which the outer catch reports. A null receiver is passed on as
            // is, as a static method expects.
            Object target = obj != null ? clazz.cast(obj) : obj;
            try {
                // A method that itself returns null looks the same to the caller as a failure.
                return method.invoke(target, Arrays.copyOf(args, args.length));
            } catch (IllegalAccessException | InvocationTargetException e) {
                ReflectiveOperationException ignored = e;
            }
            return null;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(ReflectionUtils.class, e);
            return null;
        }
    }
}
