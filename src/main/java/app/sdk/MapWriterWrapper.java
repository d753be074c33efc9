/*
 * Wraps another a66.a writer. Calls b through f are forwarded unchanged. a() first lets the
 * wrapped writer finish, then stores the collected values under key in the target map's a table,
 * converted by la1.c0 and wrapped in gp.
 */
package app.sdk;

import java.util.ArrayList;

public final class MapWriterWrapper implements a66.a {
    public final a66.a delegateWriter;
    public final sm0 targetMap;
    public final bc7 key;
    public final ArrayList<uo> values;
    public final a66.a fallbackWriter;

    public MapWriterWrapper(sm0 writer, sm0 targetMap, bc7 key, ArrayList values) {
        this.delegateWriter = writer;
        this.targetMap = targetMap;
        this.key = key;
        this.values = values;
        // Both writer fields hold the same object, so forwarding through either one reaches a
        // single delegate.
        this.fallbackWriter = writer;
    }

    @Override
    public final void a() {
        this.delegateWriter.a();
        // The values list is read only here, after the delegate's a() returns, so whatever it
        // holds at that moment is what gets stored.
        this.targetMap.a.put(this.key, new gp(la1.c0(this.values)));
    }

    @Override
    public final void b(Object value, bc7 name) {
        this.fallbackWriter.b(value, name);
    }

    @Override
    public final a66.b c(bc7 name) {
        return this.fallbackWriter.c(name);
    }

    @Override
    public final void d(bc7 name, c61 classId, bc7 entryName) {
        this.fallbackWriter.d(name, classId, entryName);
    }

    @Override
    public final a66.a e(c61 classId, bc7 name) {
        return this.fallbackWriter.e(classId, name);
    }

    @Override
    public final void f(bc7 name, f61 value) {
        this.fallbackWriter.f(name, value);
    }
}
