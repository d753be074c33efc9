/*
 * Deferred task whose kind picks the result: 0 opens a writable database from the source, and any
 * other kind returns a response around an empty JSON object.
 */
package app.sdk;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class FactoryCallable implements Callable {
    public final int kind;
    public final Object source;

    public FactoryCallable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return ((DatabaseHelper) source).getWritableDatabase();
            default:
                // This branch ignores the source.
                return new JsonResponse(new JSONObject());
        }
    }
}
