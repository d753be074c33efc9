/*
 * Pairs an optional span style with an optional paragraph style as one value, with equality,
 * hashing and a text form based on both parts; either part may be null.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class NativeTextStyle {
    public final NativeSpanStyle spanStyle;
    public final NativeParagraphStyle paragraphStyle;

    public NativeTextStyle(NativeSpanStyle spanStyle, NativeParagraphStyle paragraphStyle) {
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof NativeTextStyle)) {
            return false;
        }
        // The paragraph style is compared first; both parts must match, and two nulls count as
        // equal.
        return Intrinsics.areEqual(this.paragraphStyle, ((NativeTextStyle)other).paragraphStyle) ? Intrinsics.areEqual(this.spanStyle, ((NativeTextStyle)other).spanStyle) : false;
    }

    @Override
    public final int hashCode() {
        int paragraphHash = 0;
        // The hash is spanHash × 31 + paragraphHash, with a null part counting as 0; for example,
        // span hash 2 and paragraph hash 5 give 67.
        int result = (this.spanStyle == null ? 0 : this.spanStyle.hashCode()) * 0x1F;
        NativeParagraphStyle paragraph = this.paragraphStyle;
        if(paragraph != null) {
            paragraphHash = paragraph.hashCode();
        }
        return result + paragraphHash;
    }

    @Override
    public final String toString() {
        return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ")";
    }
}
