/*
 * Immutable value describing a loaded image: the drawable, the request it came from, its scale,
 * optional metadata and key, and two flags. It serves the drawable and request through
 * IconProvider and defines value equality over all seven fields.
 */
package app.sdk;
import coil.size.Scale;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;
import coil.request.ImageRequest;

public final class ImageResultState extends IconProvider {
    public final Drawable drawable;
    public final ImageRequest source;
    public final Scale scale;
    public final ImageMemoryCache.ImageMetadata metadata;
    public final String key;
    public final boolean isSampled;
    public final boolean isPlaceholderCached;

    @Override
    public final Drawable getIcon() {
        return this.drawable;
    }

    @Override
    public final ImageRequest getDataSource() {
        return this.source;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof ImageResultState) {
            // scale is compared by identity, as for an enum; the other object fields use null-safe
            // equality.
            if (Intrinsics.areEqual(this.drawable, ((ImageResultState)other).drawable) && Intrinsics.areEqual(this.source, ((ImageResultState)other).source) && this.scale == ((ImageResultState)other).scale && Intrinsics.areEqual(this.metadata, ((ImageResultState)other).metadata) && Intrinsics.areEqual(this.key, ((ImageResultState)other).key) && this.isSampled == ((ImageResultState)other).isSampled && this.isPlaceholderCached == ((ImageResultState)other).isPlaceholderCached) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same seven fields as equals, so equal objects hash alike; drawable, source and
        // scale are dereferenced directly and throw if null, while metadata and key add 0 when
        // null.
        int result = this.drawable.hashCode();
        result = 31 * result + this.source.hashCode();
        result = 31 * result + this.scale.hashCode();
        result = 31 * result + (this.metadata != null ? this.metadata.hashCode() : 0);
        result = 31 * result + (this.key != null ? this.key.hashCode() : 0);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = 31 * result + (this.isSampled ? 1231 : 1237);
        result = 31 * result + (this.isPlaceholderCached ? 1231 : 1237);
        return result;
    }

    public ImageResultState(Drawable drawable, ImageRequest source, Scale scale, ImageMemoryCache.ImageMetadata metadata, String key, boolean isSampled, boolean isPlaceholderCached) {
        super();
        this.drawable = drawable;
        this.source = source;
        this.scale = scale;
        this.metadata = metadata;
        this.key = key;
        this.isSampled = isSampled;
        this.isPlaceholderCached = isPlaceholderCached;
    }

}
