/*
 * Each zzb call builds a qrc from the shared h8e.a executor and a p7f obtained from the q7f
 * provider given at construction.
 */
package app.sdk;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements cng {
    public kng<Executor> executor;
    public final kng<p7f> provider;

    public ExecutorProvider(q7f provider) {
        this.provider = provider;
    }

    @Override
    public final Object zzb() {
        g8e executor = h8e.a;
        a6c.i(executor);
        // The cast always succeeds because the constructor only accepts a q7f.
        p7f dependency = ((q7f) this.provider).zzb();
        return new qrc(executor, dependency);
    }
}
