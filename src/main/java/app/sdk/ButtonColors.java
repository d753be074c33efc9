/*
 * Holds twenty-one fixed button colors, each packed in a long, and turns them into composer state
 * from the enabled, focused, pressed and checked flags passed in. Every accessor opens a
 * replaceable group on the composer, picks one field by a fixed priority, wraps it in ColorUtils,
 * passes it to PhoneNumberFormatter.rememberUpdatedState and closes the group before returning.
 * The pressed flag for iconColor and animatedContainerColor comes from a State<Boolean> built from
 * the interaction source. Only animatedContainerColor animates, and only while enabled. equals and
 * hashCode cover all twenty-one fields in declaration order.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

public final class ButtonColors implements ButtonColorScheme {

    /**
     * Colors stay packed in longs, and equals compares them through ColorUtils.colorsEqual rather
     * than with ==; the instance is immutable once built.
     */
    public final long checkedContainerColor;

    public final long uncheckedContainerColor;

    public final long checkedContentColor;

    /**
     * Returned by contentColor when its enabled argument is true, while checkedContentColor is
     * returned when it is false.
     */
    public final long uncheckedContentColor;

    public final long pressedContainerColor;

    public final long hoveredContainerColor;

    public final long focusedContainerColor;

    public final long disabledContainerColor;

    public final long checkedBorderColor;

    /**
     * Read only by checkedBorderColor, which returns it when enabled is false.
     */
    public final long uncheckedBorderColor;

    /**
     * Read only by checkedBorderColor, from the caller's pressed flag; borderColor never consults
     * it.
     */
    public final long pressedBorderColor;

    /**
     * Fallback for borderColor when the button is enabled and not focused.
     */
    public final long hoveredBorderColor;

    public final long disabledBorderColor;

    public final long focusedBorderColor;

    /**
     * Read only by disabledIconColor(), which returns it whatever the state; iconColor uses
     * disabledCheckedIconColor for its disabled case instead.
     */
    public final long disabledIconColor;

    public final long pressedIconColor;

    public final long hoveredIconColor;

    public final long focusedIconColor;

    /**
     * What iconColor returns whenever enabled is false, ahead of any focus or press check.
     */
    public final long disabledCheckedIconColor;

    public final long checkedIconColor;

    public final long uncheckedIconColor;

    /**
     * Stores each argument unchanged, with no validation. Parameters follow field order exactly,
     * and since all are longs, swapping two arguments still compiles but silently exchanges those
     * colors.
     */
    public ButtonColors(
            long checkedContainerColor, long uncheckedContainerColor, long checkedContentColor,
            long uncheckedContentColor, long pressedContainerColor, long hoveredContainerColor,
            long focusedContainerColor, long disabledContainerColor, long checkedBorderColor,
            long uncheckedBorderColor, long pressedBorderColor, long hoveredBorderColor,
            long disabledBorderColor, long focusedBorderColor, long disabledIconColor,
            long pressedIconColor, long hoveredIconColor, long focusedIconColor,
            long disabledCheckedIconColor, long checkedIconColor, long uncheckedIconColor
    ) {
        this.checkedContainerColor = checkedContainerColor;
        this.uncheckedContainerColor = uncheckedContainerColor;
        this.checkedContentColor = checkedContentColor;
        this.uncheckedContentColor = uncheckedContentColor;
        this.pressedContainerColor = pressedContainerColor;
        this.hoveredContainerColor = hoveredContainerColor;
        this.focusedContainerColor = focusedContainerColor;
        this.disabledContainerColor = disabledContainerColor;
        this.checkedBorderColor = checkedBorderColor;
        this.uncheckedBorderColor = uncheckedBorderColor;
        this.pressedBorderColor = pressedBorderColor;
        this.hoveredBorderColor = hoveredBorderColor;
        this.disabledBorderColor = disabledBorderColor;
        this.focusedBorderColor = focusedBorderColor;
        this.disabledIconColor = disabledIconColor;
        this.pressedIconColor = pressedIconColor;
        this.hoveredIconColor = hoveredIconColor;
        this.focusedIconColor = focusedIconColor;
        this.disabledCheckedIconColor = disabledCheckedIconColor;
        this.checkedIconColor = checkedIconColor;
        this.uncheckedIconColor = uncheckedIconColor;
    }



    /**
     * Picks in priority order: disabled gives disabledCheckedIconColor, then focused gives
     * focusedIconColor, then the pressed state gives pressedIconColor, otherwise hoveredIconColor.
     * Example: enabled=true, focused=false, pressed=true yields pressedIconColor; with
     * enabled=false the focus and press states are ignored.
     */
    @Override
    public final Flag iconColor(boolean enabled, boolean focused, InteractionSource interactionSource, Composer2 composer, int changed) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        long color;
        // The group opened here must be closed on every path before returning, otherwise the
        // composer's group structure stops matching between compositions.
        composer.startReplaceableGroup(727091888);
        // The changed flags are shifted right by 6 and masked with 14 (binary 1110) before being
        // passed along; for example, changed=128 gives 128>>6=2 and 2&14=2.
        State<Boolean> pressed$delegate = Iso7816Padding.rememberExpanded(interactionSource, composer, (changed >> 6) & 14);
        if (!enabled) {
            color = this.disabledCheckedIconColor;
        } else if (focused) {
            color = this.focusedIconColor;
        } else {
            color = pressed$delegate.getValue().booleanValue() ? this.pressedIconColor : this.hoveredIconColor;
        }
        Flag iconColor = PhoneNumberFormatter.rememberUpdatedState(new ColorUtils(color), composer);
        composer.endReplaceableGroup();
        return iconColor;
    }

    /**
     * Returns checkedIconColor when checked is true and uncheckedIconColor otherwise; enabled and
     * focus play no part here.
     */
    @Override
    public final Flag checkedIconColor(boolean checked, Composer2 composer) {
        composer.startReplaceableGroup(264799724);
        long color = checked ? this.checkedIconColor : this.uncheckedIconColor;
        Flag checkedIconColor = PhoneNumberFormatter.rememberUpdatedState(new ColorUtils(color), composer);
        composer.endReplaceableGroup();
        return checkedIconColor;
    }

    /**
     * Chooses the target with the same priority as iconColor, using the container fields:
     * disabled, then focused, then pressed, otherwise hovered. Enabled buttons get an animated
     * state moving toward that target. Disabled buttons get a remembered state that changes at
     * once, without animation.
     */
    @Override
    public final State<ColorUtils> animatedContainerColor(boolean enabled, boolean focused, InteractionSource interactionSource, Composer2 composer, int changed) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.startReplaceableGroup(998675979);
        State<Boolean> pressed$delegate = Iso7816Padding.rememberExpanded(interactionSource, composer, (changed >> 6) & 14);
        final long targetValue = !enabled ? this.disabledContainerColor : focused ? this.focusedContainerColor : pressed$delegate.getValue().booleanValue() ? this.pressedContainerColor : this.hoveredContainerColor;
        // Each branch uses its own inner group key, so the composer can tell the two paths apart
        // when enabled flips.
        if (enabled) {
            composer.startReplaceableGroup(-2054190426);
            // The tween is given 150 as its first argument, and every change of the target color
            // while enabled is animated through it.
            State state = ColorAnimations.animateColorAsState(targetValue, AnimationSpecFactory.tween(150, 0, null, 6), composer, 48);
            composer.endReplaceableGroup();
            // The inner group is closed before the outer one; reversing these two calls would
            // break the nesting of groups.
            composer.endReplaceableGroup();
            return state;
        }
        composer.startReplaceableGroup(-2054190321);
        State updatedState = PhoneNumberFormatter.rememberUpdatedState(new ColorUtils(targetValue), composer);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return updatedState;
    }

    /**
     * The enabled argument selects between the checked and unchecked container colors: true gives
     * checkedContainerColor, false gives uncheckedContainerColor.
     */
    @Override
    public final Flag containerColor(boolean enabled, Composer2 composer) {
        composer.startReplaceableGroup(9804418);
        long color = enabled ? this.checkedContainerColor : this.uncheckedContainerColor;
        Flag containerColor = PhoneNumberFormatter.rememberUpdatedState(new ColorUtils(color), composer);
        composer.endReplaceableGroup();
        return containerColor;
    }

    /**
     * Maps enabled=true to uncheckedContentColor and enabled=false to checkedContentColor.
     */
    @Override
    public final Flag contentColor(boolean enabled, Composer2 composer) {
        composer.startReplaceableGroup(-1446422485);
        long color = enabled ? this.uncheckedContentColor : this.checkedContentColor;
        Flag contentColor = PhoneNumberFormatter.rememberUpdatedState(new ColorUtils(color), composer);
        composer.endReplaceableGroup();
        return contentColor;
    }

    /**
     * Disabled gives disabledBorderColor, focused gives focusedBorderColor, and every other
     * enabled case gives hoveredBorderColor; press state is not read.
     */
    @Override
    public final Flag borderColor(boolean enabled, boolean focused, Composer2 composer) {
        composer.startReplaceableGroup(225259054);
        long color = !enabled ? this.disabledBorderColor : focused ? this.focusedBorderColor : this.hoveredBorderColor;
        Flag borderColor = PhoneNumberFormatter.rememberUpdatedState(new ColorUtils(color), composer);
        composer.endReplaceableGroup();
        return borderColor;
    }

    /**
     * Returns the same disabledIconColor field whatever the button state, wrapped like the other
     * accessors.
     */
    @Override
    public final Flag disabledIconColor(Composer2 composer) {
        composer.startReplaceableGroup(-1423938813);
        Flag disabledIconColor = PhoneNumberFormatter.rememberUpdatedState(new ColorUtils(this.disabledIconColor), composer);
        composer.endReplaceableGroup();
        return disabledIconColor;
    }

    /**
     * Unlike iconColor, pressed here is a plain boolean from the caller. Disabled gives
     * uncheckedBorderColor, pressed gives pressedBorderColor, otherwise checkedBorderColor.
     */
    @Override
    public final Flag checkedBorderColor(boolean enabled, boolean pressed, Composer2 composer) {
        composer.startReplaceableGroup(1016171324);
        long color = !enabled ? this.uncheckedBorderColor : pressed ? this.pressedBorderColor : this.checkedBorderColor;
        Flag checkedBorderColor = PhoneNumberFormatter.rememberUpdatedState(new ColorUtils(color), composer);
        composer.endReplaceableGroup();
        return checkedBorderColor;
    }

    /**
     * Returns true for the same instance. Otherwise obj must have exactly this runtime class, and
     * all twenty-one fields must match under ColorUtils.colorsEqual. Fields are checked in
     * declaration order, and the first mismatch returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean uncheckedContainerMatches;
        boolean uncheckedBorderMatches;
        boolean pressedBorderMatches;
        boolean hoveredBorderMatches;
        boolean disabledBorderMatches;
        boolean disabledIconMatches;
        boolean pressedIconMatches;
        boolean disabledCheckedIconMatches;
        boolean uncheckedIconMatches;
        if (this == obj) {
            return true;
        }
        ButtonColors buttonColors = null;
        if (obj != null) {
            // Comparing the Kotlin class objects of both sides requires an exact class match, not
            // just assignability; a null obj never reaches this check and yields false.
            if (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(ButtonColors.class), Reflection.getOrCreateKotlinClass(obj.getClass()))) {
                buttonColors = (ButtonColors) obj;
            }
        }
        if (buttonColors == null) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.checkedContainerColor, buttonColors.checkedContainerColor)) {
            return false;
        }
        uncheckedContainerMatches = ColorUtils.colorsEqual(this.uncheckedContainerColor, buttonColors.uncheckedContainerColor);
        if (!uncheckedContainerMatches) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.checkedContentColor, buttonColors.checkedContentColor)) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.uncheckedContentColor, buttonColors.uncheckedContentColor)) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.pressedContainerColor, buttonColors.pressedContainerColor)) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.hoveredContainerColor, buttonColors.hoveredContainerColor)) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.focusedContainerColor, buttonColors.focusedContainerColor)) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.disabledContainerColor, buttonColors.disabledContainerColor)) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.checkedBorderColor, buttonColors.checkedBorderColor)) {
            return false;
        }
        uncheckedBorderMatches = ColorUtils.colorsEqual(this.uncheckedBorderColor, buttonColors.uncheckedBorderColor);
        if (!uncheckedBorderMatches) {
            return false;
        }
        pressedBorderMatches = ColorUtils.colorsEqual(this.pressedBorderColor, buttonColors.pressedBorderColor);
        if (!pressedBorderMatches) {
            return false;
        }
        hoveredBorderMatches = ColorUtils.colorsEqual(this.hoveredBorderColor, buttonColors.hoveredBorderColor);
        if (!hoveredBorderMatches) {
            return false;
        }
        disabledBorderMatches = ColorUtils.colorsEqual(this.disabledBorderColor, buttonColors.disabledBorderColor);
        if (!disabledBorderMatches) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.focusedBorderColor, buttonColors.focusedBorderColor)) {
            return false;
        }
        disabledIconMatches = ColorUtils.colorsEqual(this.disabledIconColor, buttonColors.disabledIconColor);
        if (!disabledIconMatches) {
            return false;
        }
        pressedIconMatches = ColorUtils.colorsEqual(this.pressedIconColor, buttonColors.pressedIconColor);
        if (!pressedIconMatches) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.hoveredIconColor, buttonColors.hoveredIconColor)) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.focusedIconColor, buttonColors.focusedIconColor)) {
            return false;
        }
        disabledCheckedIconMatches = ColorUtils.colorsEqual(this.disabledCheckedIconColor, buttonColors.disabledCheckedIconColor);
        if (!disabledCheckedIconMatches) {
            return false;
        }
        if (!ColorUtils.colorsEqual(this.checkedIconColor, buttonColors.checkedIconColor)) {
            return false;
        }
        uncheckedIconMatches = ColorUtils.colorsEqual(this.uncheckedIconColor, buttonColors.uncheckedIconColor);
        if (!uncheckedIconMatches) {
            return false;
        }
        return true;
    }

    /**
     * Seeds the hash with hashLong(checkedContainerColor)*31, then folds in each following field
     * through HashCombiner.combine(field, accumulator, 31). The last field is added via hashLong
     * without a further multiply. It covers the same fields in the same order as equals.
     */
    @Override
    public final int hashCode() {
        int hashCodeULongImpl = HashCodeHelper.hashLong(checkedContainerColor) * 31;
        int uncheckedContainerColor = HashCombiner.combine(this.uncheckedContainerColor, hashCodeULongImpl, 31);
        int checkedContentColor = HashCombiner.combine(this.checkedContentColor, uncheckedContainerColor, 31);
        int uncheckedContentColor = HashCombiner.combine(this.uncheckedContentColor, checkedContentColor, 31);
        int pressedContainerColor = HashCombiner.combine(this.pressedContainerColor, uncheckedContentColor, 31);
        int hoveredContainerColor = HashCombiner.combine(this.hoveredContainerColor, pressedContainerColor, 31);
        int focusedContainerColor = HashCombiner.combine(this.focusedContainerColor, hoveredContainerColor, 31);
        int disabledContainerColor = HashCombiner.combine(this.disabledContainerColor, focusedContainerColor, 31);
        int checkedBorderColor = HashCombiner.combine(this.checkedBorderColor, disabledContainerColor, 31);
        int uncheckedBorderColor = HashCombiner.combine(this.uncheckedBorderColor, checkedBorderColor, 31);
        int pressedBorderColor = HashCombiner.combine(this.pressedBorderColor, uncheckedBorderColor, 31);
        int hoveredBorderColor = HashCombiner.combine(this.hoveredBorderColor, pressedBorderColor, 31);
        int disabledBorderColor = HashCombiner.combine(this.disabledBorderColor, hoveredBorderColor, 31);
        int focusedBorderColor = HashCombiner.combine(this.focusedBorderColor, disabledBorderColor, 31);
        int disabledIconColor = HashCombiner.combine(this.disabledIconColor, focusedBorderColor, 31);
        int pressedIconColor = HashCombiner.combine(this.pressedIconColor, disabledIconColor, 31);
        int hoveredIconColor = HashCombiner.combine(this.hoveredIconColor, pressedIconColor, 31);
        int focusedIconColor = HashCombiner.combine(this.focusedIconColor, hoveredIconColor, 31);
        int disabledCheckedIconColor = HashCombiner.combine(this.disabledCheckedIconColor, focusedIconColor, 31);
        int checkedIconColor = HashCombiner.combine(this.checkedIconColor, disabledCheckedIconColor, 31);
        return HashCodeHelper.hashLong(this.uncheckedIconColor) + checkedIconColor;
    }
}
