/*
 * Compose helpers that keep one animatable value across recompositions and animate it toward each
 * new target. rememberAnimatableState stores an AnimatableValue and a channel in composer slots,
 * wraps the spec and listener in updated states, pushes every new target into the channel from a
 * side effect, and runs one AnimateValueCoroutine keyed on that channel to consume it.
 * rememberFloatAnimatable and animateFloatValue only pick a converter, a spec and flag bits before
 * delegating. Each startReplaceableGroup is paired with an endReplaceableGroup in the same order
 * on every composition, which slot lookup relies on.
 */
package app.sdk;

import androidx.compose.runtime.MutableState;
import java.util.Map;

public final class AnimatableUtilsKt {
    /**
     * Compared by identity in animateFloatValue: passing this exact instance asks for the
     * remembered spec with a 0.01 threshold instead.
     */
    public static final AnimationKey<Float> DEFAULT_FLOAT_SPEC = AnimationKeyFactory.create(0.0F, null, 7);

    // Touches the threshold holders so that their static state gets initialised.
    static {
        Map thresholds = VectorThresholds.thresholds;
        int sizeMarker = SizeUnits.unspecified;
        SizePacking.pack(0.5F, 0.5F);
        int sizeMarkerAfter = SizeUnits.unspecified;
        int offsetMarker = OffsetUnits.unspecified;
        OffsetPacking.pack(0.5F, 0.5F);
        int offsetMarkerAfter = OffsetUnits.unspecified;
        int intPairMarker = PackedIntPair.unspecified;
        ViewModelScopeProvider.packInts(1, 1);
        int intPairMarkerAfter = PackedIntPair.unspecified;
    }

    /**
     * Wraps f in a Dp and animates with the Dp converter; i2 = 8 leaves bits 4 and 16 clear, so
     * the given tweenSpec and a null listener are used as passed.
     */
    public static final AnimatableState rememberFloatAnimatable(float f, TweenSpec tweenSpec, Composer composer) {
        composer.startReplaceableGroup(-1364859110);
        AnimatableState state = rememberAnimatableState(new Dp(f), AnimationConstants.DP_CONVERTER, tweenSpec, null, null, composer, 384, 8);
        composer.endReplaceableGroup();
        return state;
    }

    public static final AnimatableState animateFloatValue(float f, ValueObserver valueObserver, Composer composer, int i) {
        AnimationSpec animationSpec = valueObserver;
        composer.startReplaceableGroup(841393235);
        composer.startReplaceableGroup(841393485);
        // Only the identical default object is swapped; an equal but separate spec is used
        // unchanged.
        if (valueObserver == DEFAULT_FLOAT_SPEC) {
            Float valueOf = Float.valueOf(0.01f);
            composer.startReplaceableGroup(-3686930);
            boolean changed = composer.changed(valueOf);
            Object obj = composer.rememberedValue();
            // Rebuilds the spec on the first composition (slot still EMPTY) or when the 0.01 key
            // changes; the key is constant, so in practice it is built once.
            if (changed || obj == Composer.Companion.EMPTY) {
                obj = AnimationKeyFactory.create(0.0f, 0.01f, 3);
                composer.updateRememberedValue(obj);
            }
            composer.endReplaceableGroup();
            animationSpec = (AnimationSpec) obj;
        }
        composer.endReplaceableGroup();
        // Moves caller flag bits into the positions the callee reads: i & 14 keeps bits 1 to 3,
        // and i << 3 is masked to bits 10 to 15; e.g. i = 1024 gives 8192 & 57344 = 8192.
        int shifted = i << 3;
        // i2 = 0, so neither the default-spec branch nor the listener reset runs in the callee.
        AnimatableState state = rememberAnimatableState(Float.valueOf(f), AnimationConstants.FLOAT_CONVERTER, animationSpec, Float.valueOf(0.01f), null, composer, (i & 14) | (shifted & 7168) | (shifted & 57344), 0);
        composer.endReplaceableGroup();
        return state;
    }

    /**
     * Bit 4 of i2 replaces animationSpec with a remembered default that uses visibilityThreshold;
     * bit 16 forces the listener to null.
     */
    public static final AnimatableState rememberAnimatableState(Object obj, TwoWayConverter typeConverter, AnimationSpec animationSpec, Float visibilityThreshold, Function1 function1, Composer composer, int i, int i2) {
        Intrinsics.checkNotNullParameter(typeConverter, "typeConverter");
        composer.startReplaceableGroup(1824613323);
        Composer.Companion.Empty empty = Composer.Companion.EMPTY;
        // The default spec is created on the first composition only, so a later
        // visibilityThreshold has no effect on it.
        if ((i2 & 4) != 0) {
            composer.startReplaceableGroup(-3687241);
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
                remembered = AnimationKeyFactory.create(0.0f, visibilityThreshold, 3);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceableGroup();
            animationSpec = (AnimationSpec) remembered;
        }
        if ((i2 & 16) != 0) {
            function1 = null;
        }
        // The AnimatableValue is created once from the initial obj; later targets do not recreate
        // it but arrive through the channel.
        composer.startReplaceableGroup(-3687241);
        Object rememberedAnimatable = composer.rememberedValue();
        if (rememberedAnimatable == empty) {
            rememberedAnimatable = new AnimatableValue(obj, typeConverter, null);
            composer.updateRememberedValue(rememberedAnimatable);
        }
        composer.endReplaceableGroup();
        AnimatableValue animatableValue = (AnimatableValue) rememberedAnimatable;
        // Updated states let the running coroutine read the newest listener and spec without
        // restarting when callers pass new ones.
        MutableState listenerState = StateUtils.rememberUpdated(function1, composer);
        MutableState specState = StateUtils.rememberUpdated(animationSpec, composer);
        composer.startReplaceableGroup(-3687241);
        Object rememberedChannel = composer.rememberedValue();
        if (rememberedChannel == empty) {
            // Remembered once so the launched effect below keeps the same key and its coroutine is
            // not cancelled and relaunched.
            rememberedChannel = ChannelFactory.create(-1, null, 6);
            composer.updateRememberedValue(rememberedChannel);
        }
        composer.endReplaceableGroup();
        FlowSource2 channel = (FlowSource2) rememberedChannel;
        // Runs after each successful composition, sending the current target into the channel for
        // the coroutine to animate toward.
        EffectUtils.sideEffect(new ValueEffect(channel, obj), composer);
        EffectUtils.launchedEffect(channel, new AnimateValueCoroutine(channel, animatableValue, specState, listenerState, null), composer);
        // Callers get the animatable's state object, whose value follows the animation rather than
        // jumping to obj.
        AnimatableState state = animatableValue.state;
        composer.endReplaceableGroup();
        return state;
    }
}
