/*
 * Applies a status bar color and icon style to a window. When no window is given, the helper is
 * not created either. Otherwise the icon style is requested first, and the color is then passed
 * through the supplied transform whenever dark icons were wanted but did not take effect.
 */
package app.sdk;

import android.view.View;
import android.view.Window;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StatusBarColorController implements StatusBarColorSetter {
    public final View view;
    public final Window window;
    public final StatusBarHelper statusBarHelper;

    public StatusBarColorController(View view2, Window window2) {
        Intrinsics.checkNotNullParameter(view2, "view");
        this.view = view2;
        this.window = window2;
        this.statusBarHelper = window2 != null ? new StatusBarHelper(view2, window2) : null;
    }

    @Override
    public final void setStatusBarColor(long color, boolean darkContent, Function1<? super ColorValue, ColorValue> transformColorForLightContent) {
        Intrinsics.checkNotNullParameter(transformColorForLightContent, "transformColorForLightContent");
        StatusBarHelper statusBarHelper = this.statusBarHelper;
        // The icon style is set before the color so that the check below reads the state just
        // requested.
        if (statusBarHelper != null) {
            statusBarHelper.controller.setLightStatusBars(darkContent);
        }
        Window window2 = this.window;
        // With a null window nothing is painted; with darkContent false, the color is used
        // unchanged and the transform is never called.
        if (window2 != null) {
            // Transform the color when dark icons were requested but the controller does not report light status bars
            window2.setStatusBarColor(ColorConversions.toArgb(darkContent && (statusBarHelper == null || !statusBarHelper.controller.isLightStatusBars())
                    ? transformColorForLightContent.invoke(new ColorValue(color)).value
                    : color));
        }
    }
}
