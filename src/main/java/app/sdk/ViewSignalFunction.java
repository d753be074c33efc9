/*
 * Async transform that ignores its input and returns view signals collected from the stored
 * source, view and config. Collection runs on the caller's thread inside apply, and
 * FutureUtils.immediate wraps the result.
 */
package app.sdk;

import android.view.View;

public final class ViewSignalFunction implements AsyncTransform {

    
    public final SignalSource view;

    
    public final View viewTarget;

    
    public final SignalConfig config;

    
    public ViewSignalFunction(SignalSource view, View viewTarget, SignalConfig config) {
        this.view = view;
        this.viewTarget = viewTarget;
        this.config = config;
    }

    
    @Override
    public final PendingResult apply(Object signalsArg) {
        return FutureUtils.immediate(ViewSignals.collect(view.signalContext, viewTarget, config));
    }
}
