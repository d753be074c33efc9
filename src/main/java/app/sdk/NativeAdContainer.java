/*
 * Deprecated FrameLayout subclass built from a Context. Its setters for image scale type and media
 * content take non-null arguments and have empty bodies.
 */
package app.sdk;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.RecentlyNonNull;

@Deprecated
public final class NativeAdContainer extends FrameLayout {
    public void setImageScaleType(@RecentlyNonNull ImageView.ScaleType scaleType) {
    }

    public void setMediaContent(@RecentlyNonNull MediaContent mediaContent) {
    }

    public NativeAdContainer(Context context) {
        super(context);
    }
}
