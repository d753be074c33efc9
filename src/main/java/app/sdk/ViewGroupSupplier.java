/*
 * Supplies the holder's current view as a ViewGroup, read again on each call to get.
 */
package app.sdk;

import android.view.ViewGroup;

public final class ViewGroupSupplier implements Provider2 {
    public final AdViewHolder container;

    public ViewGroupSupplier(AdViewHolder container) {
        this.container = container;
    }

    @Override
    public final Object get() {
        return (ViewGroup) this.container.view;
    }
}
