/*
 * Produces a T by calling a static reflective method with the requested class and the stored
 * integer key; xgc.f0 checks the class first.
 */
package app.sdk;

import java.lang.reflect.Method;

public final class ReflectiveKeyInvoker extends xgc {
    public final Method method;
    public final int key;

    public ReflectiveKeyInvoker(int key, Method method) {
        super(0);
        this.method = method;
        this.key = key;
    }

    @Override
    public final <T> T u1(Class<T> cls) throws Exception {
        xgc.f0(cls);
        return (T) this.method.invoke(null, cls, Integer.valueOf(this.key));
    }
}
