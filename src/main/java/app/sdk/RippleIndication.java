/*
 * The base for ripple indications. createInstance resolves the ripple color, falling back to the
 * theme default when the stored color is unspecified. It keeps that color and the theme's ripple
 * alpha in remembered states, has the subclass build the instance, and launches an effect tied to
 * the instance and the interaction source. equals and hashCode cover bounded, radius and the color
 * holder.
 */
package app.sdk;

import androidx.compose.runtime.MutableState;

public abstract class RippleIndication implements IndicationFactory {
    public final boolean bounded;

    public final float radius;
    public final ValueProvider7<ColorUtils> color;

    public RippleIndication(boolean z, float f, MutableState mutableState2) {
        this.bounded = z;
        this.radius = f;
        this.color = mutableState2;
    }

    /**
     * The no-argument constructor always throws NullPointerException, so instances come only from
     * the three-argument constructor.
     */
    public RippleIndication() {
        throw null;
    }

    @Override
    public final IndicationInstance createInstance(InteractionStream interactionSource, Composer2 composer) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        // The startGroup and endGroup calls are paired, with the inner group around the color
        // choice and the outer group around the whole method; dropping either end unbalances the
        // composition.
        composer.startGroup(988743187);
        RippleThemeSource theme = (RippleThemeSource) composer.consume(RippleThemeLocals.CURRENT);
        composer.startGroup(-1524341038);
        long j = this.color.getValue().value;
        long j2 = ColorUtils.UNSPECIFIED;
        // UNSPECIFIED marks a color that was never set, so the theme's default is used; any other
        // value is used as stored.
        if (j == j2) {
            j = theme.defaultColor(composer);
        } else {
            j = this.color.getValue().value;
        }
        composer.endGroup();
        MutableState colorState = PhoneNumberFormatter.rememberUpdated(new ColorUtils(j), composer);
        MutableState alphaState = PhoneNumberFormatter.rememberUpdated(theme.rippleAlpha(composer), composer);
        CompositeDisposable3 instance = createRippleInstance(interactionSource, this.bounded, this.radius, colorState, alphaState, composer);
        EffectUtils.launchedEffect(instance, interactionSource, new RippleRememberUpdated(interactionSource, instance, null), composer);
        composer.endGroup();
        return instance;
    }

    public abstract CompositeDisposable3 createRippleInstance(InteractionStream interactionSource, boolean z, float f, MutableState mutableState2, MutableState mutableState22, Composer2 composer);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleIndication)) {
            return false;
        }
        RippleIndication rippleIndication = (RippleIndication) obj;
        if (this.bounded != rippleIndication.bounded) {
            return false;
        }
        if (!DpUtils.areEqual(this.radius, rippleIndication.radius)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, rippleIndication.color)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        // 1231 and 1237 are the Boolean.hashCode values for true and false; the radius is then
        // mixed in and the color holder's hash added.
        if (this.bounded) {
            i = 1231;
        } else {
            i = 1237;
        }
        return this.color.hashCode() + FloatHash.mix(this.radius, i * 31, 31);
    }
}
