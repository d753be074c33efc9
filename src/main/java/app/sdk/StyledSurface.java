/*
 * Draws a box layout node whose modifier is adjusted using the border width. Inside the box it
 * provides the border's color for the current clip flag and the body text style to the given
 * content. When the composer can skip and the flags show nothing changed, it skips the whole group
 * instead.
 */
package app.sdk;

public final class StyledSurface extends Lambda implements Function3 {
    public final Function2<Composer2, Integer, Unit> content;
    public final float borderWidth;
    public final int flags;
    public final Border border;
    public final boolean shouldClip;

    public StyledSurface(float f, Border border, boolean z, int i, int i2, Function2<? super Composer2, ? super Integer, Unit> function2) {
        super(3);
        this.borderWidth = f;
        this.border = border;
        this.shouldClip = z;
        this.flags = i;
        this.content = (Function2<Composer2, Integer, Unit>) function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ModifierChain modifier = (ModifierChain) obj;
        Composer2 composer = (Composer2) obj2;
        int changedFlags = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // If the low flag bits are unset, they are filled from whether the modifier changed: 4 if
        // it changed, 2 if not. The body is skipped only when the masked flags equal 18 and the
        // composer is skipping. For example, flags 0 with an unchanged modifier become 2, and 2 &
        // 91 is 2, so the content is recomposed.
        if (((((changedFlags & 14) == 0 ? changedFlags | (composer.changed(modifier) ? 4 : 2) : changedFlags) & 91) != 18) || !composer.getSkipping()) {
            ModifierChain innerModifier = ResultFetcher.fetch(modifier, borderWidth);
            Function2<Composer2, Integer, Unit> function2 = content;
            composer.startReplaceableGroup(733328855);
            int i = 0;
            MeasurePolicy measurePolicy = BoxLayout.rememberMeasurePolicy(((BoxAlignment.Companion) null).defaultAlignment, false, composer);
            composer.startReplaceableGroup(-1323940314);
            Density density = (Density) composer.consume(CompositionLocals.density);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocals.layoutDirection);
            ViewConfiguration2 viewConfiguration2 = (ViewConfiguration2) composer.consume(CompositionLocals.viewConfiguration);
            ComposeUiNodes.COMPANION.getClass();
            ComposableBlock node = LayoutMaterializer.materializerOf(innerModifier);
            // The node can only be built with the expected applier; any other applier throws
            // before a node is created.
            if (!(composer.getApplier() instanceof Applier)) {
                AppUtils2.throwInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new node is created; on later passes the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNodes.Companion.constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Measure policy, density and layout direction are pushed to the node only when they
            // differ from the stored values.
            SdkUtils.setIfChanged(composer, measurePolicy, ComposeUiNodes.Companion.setMeasurePolicy);
            SdkUtils.setIfChanged(composer, density, ComposeUiNodes.Companion.setDensity);
            SdkUtils.setIfChanged(composer, layoutDirection, ComposeUiNodes.Companion.setLayoutDirection);
            SkippableUpdaters.materialize(i, node, StringFormatter.withViewConfiguration(composer, viewConfiguration2, ComposeUiNodes.Companion.setViewConfiguration, composer), composer, 2058660585);
            composer.startReplaceableGroup(-2137368960);
            composer.startReplaceableGroup(1188063364);
            // Bits 16 to 18 of flags end up in bits 10 to 12 of the value passed on, after the
            // shift by 6 and the mask of 7168.
            ContentStyling.provide(((ColorUtils) border.colorState(shouldClip, composer).getValue()).value, ((TextStyles) composer.consume(TextStyleLocals.current)).body, null, function2, composer, (flags >> 6) & 7168, 4);
            // These end calls close the open groups in the reverse order they were opened. Every
            // start above needs its matching end here, or the composer's group structure breaks.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        } else {
            // Keeps the previous output for this group when nothing changed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
