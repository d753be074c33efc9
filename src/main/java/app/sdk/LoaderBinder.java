/*
 * Binder-facing loader that builds a session from a fresh state, task and clock. It forwards each
 * remote call to that session under the object's lock, so concurrent binder threads reach the
 * session one at a time.
 */
package app.sdk;

import android.content.Context;
import android.os.RemoteException;

public final class LoaderBinder extends LoaderBinderStub {
    public final LoaderSession session;

    public LoaderBinder(Context context, Scheduler scheduler, ClockSource clockSource, LoaderConfig loaderConfig, IStatusCallback iStatusCallback) {
        LoaderState loaderState = new LoaderState(loaderConfig, scheduler.getExecutor());
        // The status callback is stored in the state before the task and session are built, so it
        // is in place before any load runs.
        loaderState.callbackHolder.callbackRef.set(iStatusCallback);
        this.session = new LoaderSession(new LoaderTask(scheduler, context, loaderState, clockSource), clockSource.clock);
    }

    @Override
    public final synchronized void load(LoadRequest loadRequest) throws RemoteException {
        // Plain load passes flag value 1 as its default.
        this.session.load(loadRequest, 1);
    }

    @Override
    public final synchronized void loadWithFlags(LoadRequest loadRequest, int i) throws RemoteException {
        this.session.load(loadRequest, i);
    }

    @Override
    public final synchronized String getAdUnitId() {
        return this.session.getAdUnitId();
    }

    @Override
    public final synchronized boolean isReady() throws RemoteException {
        return this.session.isReady();
    }

    @Override
    public final synchronized String getMediationAdapter() {
        return this.session.getMediationAdapter();
    }
}
