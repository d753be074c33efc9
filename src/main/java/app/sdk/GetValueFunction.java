/*
 * Script function registered as getValue: it evaluates its two arguments, uses the first as a key
 * into the remote config map stored under the getter's namespace, and returns the stored string
 * wrapped for the script, or else the evaluated second argument.
 */
package app.sdk;

import java.util.List;
import java.util.Map;

public final class GetValueFunction extends ScriptObject {

    public final RemoteConfigGetter configGetter;

    public GetValueFunction(RemoteConfigGetter remoteConfigGetter) {
        super("getValue");
        this.configGetter = remoteConfigGetter;
    }

    @Override
    public final ScriptValue evaluate(Environment2 environment2, List list) {
        // The count is checked before either argument is read, and both are evaluated before the
        // lookup, so the default is evaluated even when a stored value exists.
        ScriptArgs.checkCount(2, "getValue", list);
        ScriptValue keyValue = environment2.evaluator.evaluate(environment2, (ScriptValue) list.get(0));
        ScriptValue defaultValue = environment2.evaluator.evaluate(environment2, (ScriptValue) list.get(1));
        String key = keyValue.asString();
        RemoteConfigGetter remoteConfigGetter = this.configGetter;
        // A namespace with no stored map gives null here, which ends at the default just as a
        // missing key does.
        Map map = (Map) ((RemoteConfigRuntime) remoteConfigGetter.runtime).values.getOrDefault((String) remoteConfigGetter.namespace, null);
        String value = map != null && map.containsKey(key) ? (String) map.get(key) : null;
        // Falls back to the evaluated second argument when nothing is stored for the key
        return value != null ? new StringWrapper(value) : defaultValue;
    }
}
