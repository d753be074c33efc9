/*
 * Runnable that dismisses the handler's sheet through its presenter; the sheet must be a
 * DismissibleSheet.
 */
package app.sdk;

public final class DelayedDismissRunnable implements Runnable {
    public final EventHandler handler;

    public DelayedDismissRunnable(EventHandler handler) {
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((DismissibleSheet) handler.sheet).presenter.dismiss();
    }
}
