/*
 * Immutable key built from a non-empty name, two non-null formats and a version pair in which at
 * most one part is non-zero. equals and hashCode both use all five fields, so equal keys hash
 * alike.
 */
package app.sdk;

import android.text.TextUtils;

import java.util.Objects;

public final class ResourceKey {

    public final String name;
    public final Format2 primary;
    public final Format2 secondary;
    public final int majorVersion;
    public final int minorVersion;

    public ResourceKey(String name, Format2 inputFormat, Format2 outputFormat, int majorVersion, int minorVersion) {
        // Rejects a key where both versions are non-zero, such as (1, 2); (3, 0) and (0, 0) pass.
        Assertions.checkArgument(majorVersion == 0 || minorVersion == 0);

        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException();
        }
        this.name = name;
        this.primary = Objects.requireNonNull(inputFormat);
        this.secondary = Objects.requireNonNull(outputFormat);
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResourceKey that = (ResourceKey) o;
        return majorVersion == that.majorVersion && minorVersion == that.minorVersion
                && name.equals(that.name)
                && primary.equals(that.primary)
                && secondary.equals(that.secondary);
    }

    @Override
    public int hashCode() {
        // With majorVersion 1 and minorVersion 0 this starts at ((1 + 527) * 31 + 0) * 31 =
        // 507408, before the name and formats are mixed in.
        int result = ((majorVersion + 527) * 31 + minorVersion) * 31;
        result = Hashing.combine(name, result, 31);
        result = (primary.hashCode() + result) * 31;
        return secondary.hashCode() + result;
    }
}
