/*
 * Picks the content colour that belongs on a given theme colour, and builds default light and dark
 * palettes. contentColorFor matches a colour against the palette's slots and returns the matching
 * "on" colour. contentColorForTheme does this against the palette from the composition and falls
 * back to the current content colour. lightColors and darkColors use a bit mask to choose, slot by
 * slot, between a caller's colour and a built-in one.
 */
package app.sdk;

public final class ContentColors {
    /**
     * Read through a composer. When nothing provides a palette, the default comes from
     * DefaultContentColorsProvider, which builds a light palette.
     */
    public static final ProvidableLocal defaultColors = CompositionLocals.staticLocalOf(DefaultContentColorsProvider.INSTANCE);

    public static final long contentColorFor(ColorPalette contentColorFor, long color) {
        Intrinsics.checkNotNullParameter(contentColorFor, "$this$contentColorFor");
        // Slots are checked in a fixed order (primary, primary variant, secondary, secondary
        // variant, background, surface, error) and the first match wins, so a colour equal to both
        // primary and surface yields onPrimary.
        if (ColorValue.matches(color, contentColorFor.getPrimary())) {
            return contentColorFor.getOnPrimary();
        }
        // Each variant shares the "on" colour of its base slot.
        if (ColorValue.matches(color, ((ColorValue) contentColorFor.primaryVariantState.getValue()).value)) {
            return contentColorFor.getOnPrimary();
        }
        if (ColorValue.matches(color, contentColorFor.getSecondary())) {
            return ((ColorValue) contentColorFor.onSecondaryState.getValue()).value;
        }
        if (ColorValue.matches(color, ((ColorValue) contentColorFor.secondaryVariantState.getValue()).value)) {
            return ((ColorValue) contentColorFor.onSecondaryState.getValue()).value;
        }
        if (ColorValue.matches(color, contentColorFor.getBackground())) {
            return contentColorFor.getOnBackground();
        }
        if (ColorValue.matches(color, contentColorFor.getSurface())) {
            return contentColorFor.getOnSurface();
        }
        // When nothing matches, the result is ColorValue.UNSPECIFIED, which contentColorForTheme
        // tests to choose its fallback.
        return ColorValue.matches(color, contentColorFor.getError()) ? ((ColorValue) contentColorFor.onErrorState.getValue()).value : ColorValue.UNSPECIFIED;
    }

    public static final long contentColorForTheme(long color, Composer2 composer) {
        long contentColorFor = contentColorFor((ColorPalette) composer.consume(defaultColors), color);
        // UNSPECIFIED means the colour is not one of the palette's slots, so the value from
        // ContentColorLocal is used instead.
        if (contentColorFor == ColorValue.UNSPECIFIED) {
            contentColorFor = ((ColorValue) composer.consume(ContentColorLocal.local)).value;
        }
        return contentColorFor;
    }

    public static ColorPalette lightColors(long primary, long primaryVariant, long secondary, long secondaryVariant, long surface, long error,
                                           long onPrimary, long onSecondary, long onBackground, long onSurface, long onError, int mask) {
        // Bit 1 selects the built-in primary, 2 the primary variant, 4 secondary, 8 secondary
        // variant, and so on up to 0x800 for onError. For each slot that has an argument, a clear
        // bit keeps that argument; 4095 sets all twelve bits.
        long primaryColor = (mask & 1) != 0 ? ColorFactory.fromArgb(4284612846L) : primary;
        long primaryVariantColor = (mask & 2) != 0 ? ColorFactory.fromArgb(4281794739L) : primaryVariant;
        long secondaryColor = (mask & 4) != 0 ? ColorFactory.fromArgb(4278442694L) : secondary;
        long secondaryVariantColor = (mask & 8) != 0 ? ColorFactory.fromArgb(4278290310L) : secondaryVariant;
        long backgroundColor = (mask & 0x10) != 0 ? ColorValue.WHITE : 0;
        long surfaceColor = (mask & 0x20) != 0 ? ColorValue.WHITE : surface;
        long errorColor = (mask & 0x40) != 0 ? ColorFactory.fromArgb(4289724448L) : error;
        long onPrimaryColor = (mask & 0x80) != 0 ? ColorValue.WHITE : onPrimary;
        long onSecondaryColor = (mask & 0x100) != 0 ? ColorValue.BLACK : onSecondary;
        long onBackgroundColor = (mask & 0x200) != 0 ? ColorValue.BLACK : onBackground;
        long onSurfaceColor = (mask & 0x400) != 0 ? ColorValue.BLACK : onSurface;
        long onErrorColor = (mask & 0x800) != 0 ? ColorValue.WHITE : onError;
        // lightColors passes true as the last palette argument, and darkColors passes false.
        return new ColorPalette(primaryColor, primaryVariantColor, secondaryColor, secondaryVariantColor, backgroundColor, surfaceColor, errorColor, onPrimaryColor, onSecondaryColor, onBackgroundColor, onSurfaceColor, onErrorColor, true);
    }

    public static ColorPalette darkColors(long primary, long primaryVariant, long secondary, long surface, long error, long onPrimary,
                                          long onSecondary, long onBackground, long onSurface, long onError, int mask) {
        // Uses the same bit layout as lightColors with its own built-in colours. The secondary
        // variant has no argument and, when bit 8 is set, is taken from the chosen secondary.
        long primaryColor = (mask & 1) != 0 ? ColorFactory.fromArgb(4290479868L) : primary;
        long primaryVariantColor = (mask & 2) != 0 ? ColorFactory.fromArgb(4281794739L) : primaryVariant;
        long secondaryColor = (mask & 4) != 0 ? ColorFactory.fromArgb(4278442694L) : secondary;
        long secondaryVariantColor = (mask & 8) != 0 ? secondaryColor : 0;
        long backgroundColor = (mask & 0x10) != 0 ? ColorFactory.fromArgb(4279374354L) : 0;
        long surfaceColor = (mask & 0x20) != 0 ? ColorFactory.fromArgb(4279374354L) : surface;
        long errorColor = (mask & 0x40) != 0 ? ColorFactory.fromArgb(4291782265L) : error;
        long onPrimaryColor = (mask & 0x80) != 0 ? ColorValue.BLACK : onPrimary;
        long onSecondaryColor = (mask & 0x100) != 0 ? ColorValue.BLACK : onSecondary;
        long onBackgroundColor = (mask & 0x200) != 0 ? ColorValue.WHITE : onBackground;
        long onSurfaceColor = (mask & 0x400) != 0 ? ColorValue.WHITE : onSurface;
        long onErrorColor = (mask & 0x800) != 0 ? ColorValue.BLACK : onError;
        return new ColorPalette(primaryColor, primaryVariantColor, secondaryColor, secondaryVariantColor, backgroundColor, surfaceColor, errorColor, onPrimaryColor, onSecondaryColor, onBackgroundColor, onSurfaceColor, onErrorColor, false);
    }
}
