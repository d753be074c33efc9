/*
 * Supplies button size, padding, color and elevation defaults. Each composable factory opens one
 * composer group on entry and closes it before returning. Its last int argument is a bit mask in
 * which a set bit makes the matching parameter take its default. Colors are read from the Colors
 * value consumed from ContentColors.defaultColors. Elevation is kept in a composer slot, so one
 * ButtonElevation is reused until an input changes.
 */
package app.sdk;

public final class ButtonDefaults {
    public static final float borderWidth = 1;
    public static final PaddingValues contentPadding;
    public static final PaddingValues iconPadding;
    public static final float minButtonWidth;
    public static final float minButtonHeight = 36;

    static {
        // contentPadding puts 16 in the first and third slots and 8 in the second and fourth;
        // iconPadding uses 8 in all four.
        float horizontal = 16;
        float vertical = 8;
        contentPadding = new PaddingValues(horizontal, vertical, horizontal, vertical);
        minButtonWidth = 64;
        iconPadding = new PaddingValues(vertical, vertical, vertical, vertical);
    }

    public static ButtonColors containerColors(long backgroundColor, long disabledBackgroundColor, Composer composer$ui_release, int i, int i2) {
        composer$ui_release.startGroup(1870371134);
        // Bit 1 of i2 picks the theme surface as the container color, and bit 2 then picks a
        // content color matched to that container.
        long containerColor = (i2 & 1) != 0 ? ((Colors) composer$ui_release.consume(ContentColors.defaultColors)).getSurface() : backgroundColor;
        long contentColor = (i2 & 2) != 0 ? ContentColors.contentColorForTheme(containerColor, composer$ui_release) : 0L;
        if ((i2 & 4) != 0) {
            // Bit 4 builds the disabled background by laying onSurface at 12% alpha over the theme
            // background.
            disabledBackgroundColor = ColorBlending.compositeOver(ColorUtils.withAlpha(((Colors) composer$ui_release.consume(ContentColors.defaultColors)).getOnSurface(), 0.12F), ((Colors) composer$ui_release.consume(ContentColors.defaultColors)).getBackground());
        }
        long disabledContentColor = (i2 & 8) != 0 ? ColorUtils.withAlpha(((Colors) composer$ui_release.consume(ContentColors.defaultColors)).getOnSurface(), CoroutineLauncher.disabledAlpha(composer$ui_release, 6)) : 0L;
        ButtonColors buttonColors = new ButtonColors(containerColor, contentColor, disabledBackgroundColor, disabledContentColor);
        composer$ui_release.endGroup();
        return buttonColors;
    }

    public static ButtonElevation elevation(float defaultElevation, Composer composer$ui_release, int i) {
        composer$ui_release.startGroup(-737170518);
        // With i = 31 every bit is set, and the elevations become 2, 8, 0, 4 and 4 for default,
        // pressed, disabled, hovered and focused.
        if ((i & 1) != 0) {
            defaultElevation = 2;
        }
        float defaultElevation2 = defaultElevation;
        float pressedElevation = (i & 2) != 0 ? 8 : 0;
        float disabledElevation = (i & 4) != 0 ? 0 : 0;
        float hoveredElevation = (i & 8) != 0 ? 4 : 0;
        float focusedElevation = (i & 16) != 0 ? 4 : 0;
        Object[] inputs = {new Dp(defaultElevation2), new Dp(pressedElevation), new Dp(disabledElevation), new Dp(hoveredElevation), new Dp(focusedElevation)};
        composer$ui_release.startGroup(-568225417);
        boolean anyChanged = false;
        // changed is called on all five inputs with no short-circuit, so the composer records each
        // one; a change in any of them, or an empty slot on first composition, rebuilds the
        // ButtonElevation.
        for (int i2 = 0; i2 < 5; i2++) {
            anyChanged |= composer$ui_release.changed(inputs[i2]);
        }
        Object obj = composer$ui_release.nextSlot();
        if (anyChanged || obj == Composer.Companion.Empty) {
            obj = new ButtonElevation(defaultElevation2, pressedElevation, disabledElevation, hoveredElevation, focusedElevation);
            composer$ui_release.updateSlot(obj);
        }
        // The inner group must close before the outer one so the groups stay nested.
        composer$ui_release.endGroup();
        ButtonElevation buttonElevation = (ButtonElevation) obj;
        composer$ui_release.endGroup();
        return buttonElevation;
    }

    public static ButtonColors textButtonColors(long contentColor, Composer composer$ui_release, int i) {
        composer$ui_release.startGroup(182742216);
        long backgroundColor = (i & 1) != 0 ? ColorUtils.UNSPECIFIED : 0L;
        long contentColor2 = (i & 2) != 0 ? ((Colors) composer$ui_release.consume(ContentColors.defaultColors)).getPrimary() : contentColor;
        long disabledContentColor = (i & 4) != 0 ? ColorUtils.withAlpha(((Colors) composer$ui_release.consume(ContentColors.defaultColors)).getOnSurface(), CoroutineLauncher.disabledAlpha(composer$ui_release, 6)) : 0L;
        // The resolved background is passed as both the enabled and the disabled background.
        ButtonColors buttonColors = new ButtonColors(backgroundColor, contentColor2, backgroundColor, disabledContentColor);
        composer$ui_release.endGroup();
        return buttonColors;
    }
}
