/*
 * Each call builds a fresh script object named "internal.remoteConfig". The only property set here
 * is getValue, a function backed by a RemoteConfigGetter for the stored runtime and namespace.
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
    public final RemoteConfigRuntime runtime;
    public final String namespace;

    public RemoteConfigCallable(RemoteConfigRuntime runtime, String str) {
        this.runtime = runtime;
        this.namespace = str;
    }

    @Override
    public final Object call() {
        RemoteConfigGetter remoteConfig = new RemoteConfigGetter(this.runtime, this.namespace);
        ScriptObject remoteConfig2 = new ConfigModuleObject("internal.remoteConfig");
        remoteConfig2.properties.put("getValue", new GetValueFunction(remoteConfig));
        return remoteConfig2;
    }
}
