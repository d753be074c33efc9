/*
 * Records a metadata version mismatch for one class file: the version found, the version expected,
 * the file path and the class id. It is a value type whose equality, hash and string form use all
 * four fields.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

/**
 * T is set only through unchecked casts from MetadataVersion in the constructor, so reading a
 * field as some other T fails where the caller uses it.
 */
public final class IncompatibleVersionError<T> {
    public final T actualVersion;
    public final T expectedVersion;
    public final String filePath;
    public final ClassId classId;

    /**
     * The path and class id must be non-null; either version may be null.
     */
    public IncompatibleVersionError(MetadataVersion actualVersion, MetadataVersion expectedVersion, String filePath, ClassId classId) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(classId, "classId");
        this.actualVersion = (T) actualVersion;
        this.expectedVersion = (T) expectedVersion;
        this.filePath = filePath;
        this.classId = classId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncompatibleVersionError)) {
            return false;
        }
        IncompatibleVersionError other = (IncompatibleVersionError) obj;
        if (!Intrinsics.areEqual(this.actualVersion, other.actualVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expectedVersion, other.expectedVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, other.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.classId, other.classId)) {
            return false;
        }
        return true;
    }

    /**
     * Each null version counts as 0. The actual hash is multiplied by 31 before the expected hash
     * is added, that sum times 31 is mixed with the path, and the class id hash is added last with
     * no further multiply.
     */
    public int hashCode() {
        T actual = this.actualVersion;
        int expectedHash = 0;
        int actualHash = 0;
        if (actual != null) {
            actualHash = actual.hashCode();
        }
        int result = actualHash * 31;
        T expected = this.expectedVersion;
        if (expected != null) {
            expectedHash = expected.hashCode();
        }
        int withPath = StringHash.mix(this.filePath, (result + expectedHash) * 31, 31);
        return this.classId.hashCode() + withPath;
    }

    public String toString() {
        // The printed label is IncompatibleVersionErrorData, not the class name.
        return "IncompatibleVersionErrorData(actualVersion=" + this.actualVersion + ", expectedVersion=" + this.expectedVersion + ", filePath=" + this.filePath + ", classId=" + this.classId + ")";
    }
}
