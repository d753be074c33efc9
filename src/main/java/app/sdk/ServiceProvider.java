/*
 * Each get wraps this provider in a new ServiceCallable and passes it to executor.c0, returning
 * that call's result, so nothing is cached between calls.
 */
package app.sdk;

import android.content.Context;

public final class ServiceProvider implements Provider2<ServiceResult> {
    public final Context context;
    public final e7g executor;

    public ServiceProvider(Context context, ExecutorSupplier executor) {
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final d7g<ServiceResult> get() {
        return executor.c0(new ServiceCallable(this));
    }
}
