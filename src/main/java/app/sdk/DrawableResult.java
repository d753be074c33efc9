/*
 * Immutable result that holds a drawable, the image request that produced it and a throwable, and
 * exposes them as the icon and data source of an IconProvider.
 */
package app.sdk;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;

public final class DrawableResult extends IconProvider {

    public final ImageRequest request;

    public final Drawable drawable;

    public final Throwable throwable;

    public DrawableResult(Drawable drawable, ImageRequest imageRequest, Throwable th) {
        this.drawable = drawable;
        this.request = imageRequest;
        this.throwable = th;
    }

    @Override
    public final Drawable getIcon() {
        return this.drawable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableResult)) {
            return false;
        }
        DrawableResult drawableResult = (DrawableResult) obj;
        // Two results are equal only when all three fields match by null-safe equality.
        return Intrinsics.areEqual(this.drawable, drawableResult.drawable) && Intrinsics.areEqual(this.request, drawableResult.request) && Intrinsics.areEqual(this.throwable, drawableResult.throwable);
    }

    @Override
    public final ImageRequest getDataSource() {
        return this.request;
    }

    @Override
    public final int hashCode() {
        Drawable drawable = this.drawable;
        // Combines the three hashes with factor 31. With a null drawable the value is 31 times the
        // request hash plus the throwable hash, and request and throwable must be non-null here.
        return this.throwable.hashCode() + ((this.request.hashCode() + ((drawable != null ? drawable.hashCode() : 0) * 31)) * 31);
    }
}
