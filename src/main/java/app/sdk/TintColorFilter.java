/*
 * PorterDuff color filter that adds no behavior; color and mode go straight to the base class.
 */
package app.sdk;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(int color, PorterDuff.Mode mode) {
        super(color, mode);
    }
}
