/*
 * An immutable value holding one flag, includeFontPadding. DEFAULT and the no-argument constructor
 * both set it to true, and equality compares only that flag.
 */
package app.sdk;

public final class PlatformParagraphStyle {
    public static final PlatformParagraphStyle DEFAULT = new PlatformParagraphStyle();
    public final boolean includeFontPadding;

    public PlatformParagraphStyle(boolean z) {
        this.includeFontPadding = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformParagraphStyle) || this.includeFontPadding != ((PlatformParagraphStyle) obj).includeFontPadding) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // These are the constants Boolean.hashCode uses, 1231 for true and 1237 for false, so
        // equal instances hash alike.
        return this.includeFontPadding ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return StringBuilders.finish(new StringBuilder("PlatformParagraphStyle(includeFontPadding="), this.includeFontPadding, ')');
    }

    public PlatformParagraphStyle() {
        this(true);
    }
}
