/*
 * Wraps a supplier as a script object named internal.appMetadata: each call ignores its arguments,
 * runs the supplier and converts the result to a script value.
 */
package app.sdk;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataFunction extends ScriptObject {

    public final Callable callable;

    public AppMetadataFunction(AppMetadataSupplier callable) {
        super("internal.appMetadata");
        this.callable = callable;
    }

    @Override
    public ScriptValue apply(Environment2 environment, List args) {
        try {
            return ValueConverter.convertObject(callable.call());
        } catch (Exception e) {
            return ScriptValue.UNDEFINED;
        }
    }
}
