/*
 * Composed-modifier body that turns a scroll offset state into a scrollable modifier. It remembers
 * a delta consumer keyed on the state, and a scrollable state created once that reaches the
 * consumer through an updated-state holder. It then builds the scrollable modifier from the
 * state's orientation, an enabled flag and a direction flag. The start and end group calls are
 * paired as written, and the composer's remembered slots depend on that order.
 */
package app.sdk;

public final class ScrollableModifier extends Lambda implements Function3 {
    public final InteractionSource $flingBehavior;
    public final boolean $isScrollEnabled;
    public final ScrollOffsetState $state;

    public ScrollableModifier(InteractionSource flingBehavior, ScrollOffsetState state, boolean isScrollEnabled) {
        super(3);
        this.$state = state;
        this.$isScrollEnabled = isScrollEnabled;
        this.$flingBehavior = flingBehavior;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        UiModifier modifier = (UiModifier) o;
        Composer2 composer = (Composer2) o1;
        // Opens the composed group for this modifier; the last endReplaceableGroup before the
        // return closes it.
        ComposeHelpers.beginComposed((Number) o2, modifier, "$this$composed", composer, 805428266);
        ComposeRuntime.Defaults defaults = ComposeRuntime.DEFAULTS;
        // z is true when the current layout direction is right-to-left.
        boolean z = composer.consume(CompositionLocals.LOCAL_LAYOUT_DIRECTION) == LayoutDirection.Rtl;
        ScrollOffsetState state = this.$state;
        ScrollOrientation orientation = (ScrollOrientation) state.orientation.getValue();
        ScrollOrientation vertical = ScrollOrientation.Vertical;
        boolean z2 = true;
        // z2 stays true for vertical orientation or for left-to-right layouts, and turns false
        // only for a horizontal orientation in RTL.
        if (orientation != vertical && z) {
            z2 = false;
        }
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(state);
        Object remembered = composer.rememberedValue();
        // The consumer is rebuilt whenever the state instance changes or nothing has been
        // remembered yet, so it always wraps the current state.
        if (changed || remembered == Composer2.Companion.EMPTY) {
            remembered = new ScrollDeltaConsumer(state);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        Function1 function1 = (Function1) remembered;
        Intrinsics.checkNotNullParameter(function1, "consumeScrollDelta");
        composer.startReplaceableGroup(-180460798);
        // The updated-state holder lets the scrollable state that is created once below still call
        // the latest consumer.
        UpdatedState updatedState = PhoneNumberFormatter.rememberUpdated(function1, composer);
        composer.startReplaceableGroup(-492369756);
        Object remembered2 = composer.rememberedValue();
        // Created only when the slot is empty and never rebuilt afterwards, because it reads the
        // consumer through the holder rather than holding it directly.
        if (remembered2 == Composer2.Companion.EMPTY) {
            ScrollDeltaHandler handler = new ScrollDeltaHandler(updatedState);
            DefaultScrollableState defaultScrollableState = new DefaultScrollableState(handler);
            composer.updateRememberedValue(defaultScrollableState);
            remembered2 = defaultScrollableState;
        }
        composer.endReplaceableGroup();
        ScrollableState scrollableState = (ScrollableState) remembered2;
        composer.endReplaceableGroup();
        UiModifier.Companion companion = UiModifier.Companion.INSTANCE;
        ScrollOrientation orientation2 = (ScrollOrientation) state.orientation.getValue();
        boolean z3 = this.$isScrollEnabled;
        // Scrolling is enabled only when the flag is set and the state's size is non-zero; a size
        // of 0f disables it even with isScrollEnabled true.
        boolean z4 = z3 && ((Number) state.size.getValue()).floatValue() != 0.0f;
        InteractionSource interactionSource = this.$flingBehavior;
        ScrollConfig scrollConfig = ComposeModifiers.identityScale;
        Intrinsics.checkNotNullParameter(scrollableState, "state");
        Intrinsics.checkNotNullParameter(orientation2, "orientation");
        // z4 goes in the fifth argument position and z2 in the sixth, with the fling-behavior
        // field passed last.
        UiModifier scrollableModifier = ComposeModifiers.scrollable(companion, scrollableState, orientation2, null, z4, z2, null, interactionSource);
        composer.endReplaceableGroup();
        return scrollableModifier;
    }
}
