/*
 * Stores a reflected Type and returns it from a(). The other a(w8c) passes the call object back
 * unchanged.
 */
package app.sdk;

import java.lang.reflect.Type;

public final class TypeHolder implements rb7<Object, hf6<?>> {
    public final Type type;

    public TypeHolder(Type type) {
        this.type = type;
    }

    @Override
    public final Object a(w8c call) {
        return call;
    }

    @Override
    public final Type a() {
        return this.type;
    }
}
