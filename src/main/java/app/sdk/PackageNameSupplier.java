/*
 * Supplies the application's package name, looked up through the wrapped context source on every
 * get call.
 */
package app.sdk;
import java.util.Objects;

import android.content.Context;

public final class PackageNameSupplier implements Provider2 {
    public final Provider4<Context> contextSource;

    public PackageNameSupplier(ContextSource2 contextSource2) {
        this.contextSource = contextSource2;
    }

    @Override
    public final Object get() {
        // The cast holds because the constructor only accepts a ContextSource2; a null package
        // name throws NullPointerException.
        String packageName = ((ContextSource2) this.contextSource).getContext().getPackageName();
        Objects.requireNonNull(packageName);
        return packageName;
    }
}
