/*
 * Declares setters for the tint list and tint mode of compound drawables.
 */
package app.sdk;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface CompoundDrawableTintable {
    void setSupportCompoundDrawablesTintList(ColorStateList colorStateList);
    void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode);
}
