/*
 * Immutable request to show an image for cropping, holding an id, the image Uri, whether cropping
 * is allowed and an optional message. It provides value equality, hashing and a string form. Only
 * imageUri is null-checked at construction.
 */
package app.sdk;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class CropImageRequest {
    public final String id;
    public final Uri imageUri;
    public final boolean allowCropping;
    public final String message;

    public CropImageRequest(String str, Uri uri, boolean z, String str2) {
        Intrinsics.checkNotNullParameter(uri, "imageUri");
        this.id = str;
        this.imageUri = uri;
        this.allowCropping = z;
        this.message = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropImageRequest)) {
            return false;
        }
        CropImageRequest cropImageRequest = (CropImageRequest) obj;
        return Intrinsics.areEqual(this.id, cropImageRequest.id) && Intrinsics.areEqual(this.imageUri, cropImageRequest.imageUri) && this.allowCropping == cropImageRequest.allowCropping && Intrinsics.areEqual(this.message, cropImageRequest.message);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain: (id hash × 31 + Uri hash) × 31, plus 1 if cropping is allowed,
        // all × 31, plus the message hash or 0 for a null message. id is dereferenced here, so
        // hashing needs a non-null id even though the constructor accepts null.
        int iHashCode = (((this.imageUri.hashCode() + (this.id.hashCode() * 31)) * 31) + (this.allowCropping ? 1 : 0)) * 31;
        String str = this.message;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CropImageRequest(id=");
        sb.append(this.id);
        sb.append(", imageUri=");
        sb.append(this.imageUri);
        sb.append(", allowCropping=");
        sb.append(this.allowCropping);
        sb.append(", message=");
        return sb.append(this.message).append(')').toString();
    }
}
