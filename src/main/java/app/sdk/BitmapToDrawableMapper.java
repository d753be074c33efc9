/*
 * Turns a loaded Bitmap into a BitmapDrawable and bundles it into an xpd with the parsed url,
 * aspect ratio, width and height given at construction.
 */
package app.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

/**
 * Wraps a loaded bitmap in a drawable together with the image's uri, scale and size.
 */
public final class BitmapToDrawableMapper implements j1g {
    public final String url;
    public final double aspectRatio;
    public final int width;
    public final int height;

    public BitmapToDrawableMapper(String url, double aspectRatio, int width, int height) {
        this.url = url;
        this.aspectRatio = aspectRatio;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object apply(Object input) {
        // The input must be a Bitmap, or the cast throws ClassCastException.
        Bitmap bitmap = (Bitmap) input;

        // Resources.getSystem() supplies the system resources rather than the app's, so the
        // drawable's density comes from the system display metrics.
        BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);

        return new xpd(drawable, Uri.parse(this.url), this.aspectRatio, this.width, this.height);
    }
}
