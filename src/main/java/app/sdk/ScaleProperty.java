/*
 * Exposes a View's scale as one float for dynamic animations. setValue writes the value to both
 * axes, and getValue returns it only when scaleX equals scaleY, throwing IllegalStateException
 * otherwise, for example at 1.0 and 0.5.
 */
package app.sdk;

import android.view.View;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ScaleProperty extends FloatPropertyCompat<View> {
    @Override
    public float getValue(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view.getScaleX() == view.getScaleY()) {
            return view.getScaleX();
        }
        throw new IllegalStateException("ScaleProperty only supported on view with uniform scale".toString());
    }

    @Override
    public void setValue(View view, float f) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setScaleX(f);
        view.setScaleY(f);
    }

    public ScaleProperty() {
        super("scale");
    }
}
