/*
 * Declares read and write access to a single Drawable.
 */
package app.sdk;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
