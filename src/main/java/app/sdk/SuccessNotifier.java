/*
 * A Runnable that reports success by calling onSuccess on the stored listener, on whichever thread
 * runs it.
 */
package app.sdk;

public final class SuccessNotifier implements Runnable {

    public final ResultReporter.Listener callback;

    public SuccessNotifier(ResultReporter.Listener callback, ReportContext reportContext) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onSuccess();
    }
}
