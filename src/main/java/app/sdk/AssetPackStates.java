/*
 * Immutable value holding a total byte count and a map of asset-pack states. Equality works
 * against any BaseAssetPackStates through its accessors, not its fields.
 */
package app.sdk;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.HashMap;
import java.util.Map;

public final class AssetPackStates extends BaseAssetPackStates {
    /**
     * Stored by reference as passed to the constructor, so later changes to that map show through
     * this object.
     */
    public final Map packStates;
    public final long totalBytes;

    public AssetPackStates(long j, HashMap hashMap) {
        this.totalBytes = j;
        this.packStates = hashMap;
    }

    @Override
    public final Map<String, AssetPackState> packStates() {
        return this.packStates;
    }

    @Override
    public final long totalBytes() {
        return this.totalBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseAssetPackStates) {
            BaseAssetPackStates other = (BaseAssetPackStates) obj;
            // Reads the other side through its accessors, so a different BaseAssetPackStates
            // subclass holding equal values compares equal.
            if (this.totalBytes == other.totalBytes() && this.packStates.equals(other.packStates())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.totalBytes;
        // Folds the long into an int by XORing its two halves, mixes it with the 1000003
        // multiplier, then XORs in the map's hash.
        return ((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.packStates.hashCode();
    }

    @Override
    public final String toString() {
        String obj = this.packStates.toString();
        // Sizes the builder as the map text length plus 61, which leaves room for the fixed labels
        // and the byte count.
        StringBuilder sb = new StringBuilder(obj.length() + 61);
        sb.append("AssetPackStates{totalBytes=");
        sb.append(this.totalBytes);
        sb.append(", packStates=");
        sb.append(obj);
        sb.append("}");
        return sb.toString();
    }
}
