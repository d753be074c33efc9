package app.sdk;

import android.graphics.drawable.Drawable;

/**
 * Abstract source of an icon drawable and the image load request behind it.
 */
public abstract class IconProvider {
    public abstract Drawable getIcon();

    public abstract ImageLoadRequest getDataSource();
}
