/*
 * Font resolution hook that shifts every requested font weight by a fixed amount. It passes style,
 * synthesis and variation values through unchanged.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class FontWeightAdjustmentInterceptor implements FontResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightAdjustmentInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override // app.sdk.FontResolveInterceptor
    public final TextFontWeight interceptFontWeight(TextFontWeight fontWeight) {
        int adjusted;
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        int adjustment = this.fontWeightAdjustment;
        // Both 0 and Integer.MAX_VALUE mean no adjustment, and the original instance is returned
        // rather than a new one.
        if (adjustment != 0 && adjustment != Integer.MAX_VALUE) {
            // The sum is clamped to 1..1000. Weight 400 with adjustment 300 gives 700, while 900
            // with 300 gives 1200, which is clamped to 1000.
            adjusted = CommonUtils.coerceInInt(fontWeight.weight + adjustment, 1, 1000);
        } else {
            return fontWeight;
        }
        return new TextFontWeight(adjusted);
    }

    @Override // app.sdk.FontResolveInterceptor
    public final FontStyleValue interceptFontStyle(FontStyleValue fontStyle) {
        return fontStyle;
    }

    @Override // app.sdk.FontResolveInterceptor
    public final int interceptFontSynthesis(int value) {
        return value;
    }

    @Override // app.sdk.FontResolveInterceptor
    public final int interceptFontVariation(int value) {
        return value;
    }

    /**
     * Equality and the hash depend only on the adjustment, so two interceptors with the same
     * amount act the same and match as keys.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeightAdjustmentInterceptor)) {
            return false;
        }
        if (this.fontWeightAdjustment != ((FontWeightAdjustmentInterceptor) obj).fontWeightAdjustment) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.fontWeightAdjustment;
    }

    public final String toString() {
        return IntSuffixFormat.appendAndClose(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), this.fontWeightAdjustment, ')');
    }
}
