/*
 * Supplies the arguments held by a ViewParams instance as a Bundle through Provider2.
 */
package app.sdk;

import android.os.Bundle;

public final class BundleProvider implements Provider2 {
    public final ViewParams holder;

    public BundleProvider(ViewParams viewParams) {
        this.holder = viewParams;
    }

    @Override
    public final Object getBundle() {
        return (Bundle) this.holder.arguments;
    }
}
