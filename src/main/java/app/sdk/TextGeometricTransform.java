/*
 * Immutable pair of horizontal scale and skew for text, with value equality. IDENTITY and the
 * no-argument constructor both give scale 1 and skew 0, and each of equals, hashCode and toString
 * uses both fields.
 */
package app.sdk;

public final class TextGeometricTransform {

    public static final TextGeometricTransform IDENTITY = new TextGeometricTransform(1.0f, 0.0f);

    public final float scaleX;

    public final float skewX;

    public TextGeometricTransform() {
        this(1.0f, 0.0f);
    }

    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform textGeometricTransform = (TextGeometricTransform) obj;
        // Uses plain float comparison on both fields, so two instances are equal only when their
        // scale and skew match exactly.
        return this.scaleX == textGeometricTransform.scaleX && this.skewX == textGeometricTransform.skewX;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the bits of scaleX plus the bits of skewX. For IDENTITY
        // that is 31 × 0x3F800000 + 0, which wraps around as int overflow.
        int result = Float.floatToIntBits(this.scaleX) * 31;
        return Float.floatToIntBits(this.skewX) + result;
    }

    @Override
    public final String toString() {
        return "TextGeometricTransform(scaleX=" + this.scaleX + ", skewX=" + this.skewX + ')';
    }
}
