/*
 * Composed modifier that reads the theme color and chains, onto the receiver, a layout-aware
 * modifier built from a remembered ComposedCapture. The capture is rebuilt only when the color,
 * the enabled flag, the shape or the clip changes, so recompositions with the same inputs reuse
 * it.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


public final class ComposedModifier2 extends Lambda implements Function3 {
    public final boolean $enabled;
    public final boolean $clip;
    public final s49 $shape;

    public ComposedModifier2(boolean enabled, s49 shape, boolean clip) {
        super(3);
        this.$enabled = enabled;
        this.$shape = shape;
        this.$clip = clip;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ModifierChain $this$composed = (ModifierChain) p1;
        Composer2 composer = (Composer2) p2;
        ComposerUtils.sourceInformation((Number) p3, $this$composed, "$this$composed", composer, -1538687176);

        long colorValue = ((ThemeColors) composer.consume(ThemeKeys.localKey)).color;
        // All four inputs act as remember keys; leaving one out would keep a stale capture after
        // that input changes.
        Object[] keys = new Object[4];
        keys[0] = new ColorUtils(colorValue);
        keys[1] = this.$enabled;
        keys[2] = this.$shape;
        keys[3] = this.$clip;
        boolean enabled = this.$enabled;
        s49 shape = this.$shape;
        boolean clip = this.$clip;
        composer.startReplaceableGroup(-568225417);
        boolean invalid = false;

        // Every key is checked and the results are ORed, so a change in any one of them
        // invalidates the remembered capture.
        for (int i = 0; i < 4; i++) {
            invalid |= composer.changed(keys[i]);
        }

        Object remembered = composer.rememberedValue();
        // The empty sentinel means nothing was remembered yet, as on the first composition.
        if (invalid || remembered == Composer2.Companion.empty) {
            remembered = new ComposedCapture(colorValue, enabled, shape, clip);
            composer.updateRemembered(remembered);
        }

        composer.endReplaceableGroup();
        ModifierChain result = $this$composed.then(ModifierUtils.layoutAware((Function1) remembered));
        composer.endReplaceableGroup();
        return result;
    }
}
