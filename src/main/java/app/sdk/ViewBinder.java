/*
 * Stateless singleton whose bind passes a non-null view to WindowApiHelper.disableForceDark.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewBinder {
    public static final ViewBinder INSTANCE = new ViewBinder();

    public final void bind(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        WindowApiHelper.disableForceDark(view);
    }
}
