/*
 * Named script function that ignores its environment and arguments and evaluates to the number
 * 0.0.
 */
package app.sdk;

import java.util.List;

public final class ZeroFunction extends ScriptObject {
    @Override
    public final ScriptValue evaluate(Environment2 environment, List list) {
        return new NumberValue(0.0);
    }

    public ZeroFunction(String name) {
        super(name);
    }
}
