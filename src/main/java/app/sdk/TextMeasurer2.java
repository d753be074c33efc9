/*
 * Measures text under a style, density and font resolver, with no span styles, and returns its
 * width and height packed into one long. The width comes from the paragraph intrinsics. The height
 * comes from a paragraph laid out with the given int argument. Both are converted to integer
 * pixels before packing.
 */
package app.sdk;

public final class TextMeasurer2 {
    public static final String DEFAULT_PLACEHOLDER = StringUtils.placeholder(10, "");

    public static final long measureText(TextStyleSpec style, Density density, FontFamilies.Resolver fontFamilyResolver, String text, int overflow) {
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(fontFamilyResolver, "fontFamilyResolver");
        Intrinsics.checkNotNullParameter(text, "text");
        EmptyDocuments spanStyles = EmptyDocuments.EMPTY;
        long paragraphConstraints = ConstraintsMath.createConstraints(0, 0, 15);
        TextIntrinsics paragraphIntrinsics = new TextIntrinsics(style, fontFamilyResolver, density, text, spanStyles, spanStyles);
        TextParagraph paragraph = new TextParagraph(paragraphIntrinsics, overflow, false, paragraphConstraints);
        return GeometryUtils.packIntPair(ConstraintsMath.ceilToIntPx(paragraphIntrinsics.getWidth()), ConstraintsMath.ceilToIntPx(paragraph.getHeight()));
    }
}
