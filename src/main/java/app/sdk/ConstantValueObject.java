/*
 * Script object whose call ignores the environment and arguments and returns itself, so calling it
 * always yields the same value.
 */
package app.sdk;

import java.util.List;

public final class ConstantValueObject extends ScriptObject {
    @Override
    public final ScriptValue call(Environment2 environment, List<ScriptValue> list) {
        return this;
    }

    public ConstantValueObject(String str) {
        super(str);
    }
}
