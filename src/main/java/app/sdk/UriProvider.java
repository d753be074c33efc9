/*
 * Function1 that checks its argument is a non-null Unit and returns the Uri given at construction
 * on every call.
 */
package app.sdk;

import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UriProvider extends Lambda implements Function1 {
    public final Uri uri;

    public UriProvider(Uri uri) {
        super(1);
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        return this.uri;
    }
}
