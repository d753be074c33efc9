/*
 * Wraps a fragment host so callers can close it through its manager.
 */
package app.sdk;

public final class SheetHandle {
    public final FragmentHost<?> sheet;

    public SheetHandle(FragmentHost<?> host) {
        this.sheet = host;
    }

    public final void close() {
        this.sheet.manager.close();
    }
}
