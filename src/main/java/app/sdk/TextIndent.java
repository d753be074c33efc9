/*
 * An immutable pair of packed long values, firstLine and restLine. Equality, hashing and text
 * output compare or format each field through ysa.
 */
package app.sdk;

public final class TextIndent {
    /**
     * ZERO holds packIntBits(0) in both fields.
     */
    public static final TextIndent ZERO = new TextIndent(MiscUtilsKt.packIntBits(0), MiscUtilsKt.packIntBits(0));
    public final long firstLine;
    public final long restLine;

    public TextIndent(long j, long j2) {
        this.firstLine = j;
        this.restLine = j2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) obj;
        return ysa.a(this.firstLine, textIndent.firstLine) && ysa.a(this.restLine, textIndent.restLine);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 * hash(firstLine) + hash(restLine), so swapping the two values usually
        // changes the hash.
        return ysa.d(this.restLine) + (ysa.d(this.firstLine) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "TextIndent(firstLine=" + ((Object) ysa.e(this.firstLine)) + ", restLine=" + ((Object) ysa.e(this.restLine)) + ')';
    }
}
