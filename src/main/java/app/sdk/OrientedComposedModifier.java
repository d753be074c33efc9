/*
 * Composed modifier factory that turns a swipe state into a scrollable chain of modifiers that
 * responds to gestures. Each invocation gets an effect from rememberDensity and the layout
 * direction from the composer. It reuses a coroutine scope that is remembered across
 * recompositions. It then appends semantics, clipping, the effect, the scrollable and a swipe
 * connection in a fixed order.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class OrientedComposedModifier extends Lambda implements Function3 {
	public final boolean $enabled;
	public final SwipeHandler $onSwipe;
	public final boolean $reverse;
	public final ValueSource2 $state;
	/**
	 * Final and always true, so every branch on orientation takes the vertical path.
	 */
	public final boolean $vertical = true;

	public OrientedComposedModifier(ValueSource2 state, SwipeHandler onSwipe, boolean reverse, boolean enabled) {
		super(3);
		this.$reverse = reverse;
		this.$state = state;
		this.$enabled = enabled;
		this.$onSwipe = onSwipe;
	}

	@Override
	public final Object invoke(Object receiver, Object composerArg, Object changed) {
		ModifierChain modifierChain = (ModifierChain) receiver;
		Composer2 composer2 = (Composer2) composerArg;
		ComposeTrace.trace((Number) changed, modifierChain, "$this$composed", composer2, 1478351300);
		ComposeRuntime.Key key = ComposeRuntime.DEFAULT_KEY;
		at7 scrollEffect = DensityProvider.rememberDensity(composer2);
		composer2.startGroup(773894976);
		composer2.startGroup(-492369756);
		// The scope holder is created only on the first composition; later recompositions get the
		// same holder, so the semantics receive the same scope each time.
		Object remembered = composer2.rememberedValue();
		if (remembered == Composer2.Companion.EMPTY) {
			xn1 compositionScope = EffectUtils.createCompositionScope(composer2);
			ScopeHolder scopeHolder = new ScopeHolder(compositionScope);
			composer2.updateRememberedValue(scopeHolder);
			remembered = scopeHolder;
		}
		composer2.endGroup();
		CoroutineScope coroutineScope = ((ScopeHolder) remembered).scope;
		composer2.endGroup();
		ModifierChain.Companion modifierChain2 = ModifierChain.Companion.INSTANCE;

		boolean reverse = this.$reverse;
		boolean vertical = this.$vertical;
		boolean enabled = this.$enabled;
		ValueSource2 state = this.$state;

		ModifierChain modifierChainWithProperties = NativeAbiUtils.withProperties(modifierChain2, false, new ToggleSemantics(reverse, vertical, enabled, state, coroutineScope));
		Orientation orientation = Orientation.Vertical;

		Orientation orientation2 = this.$vertical ? orientation : Orientation.Horizontal;
		LayoutDirection layoutDirection = (LayoutDirection) composer2.consume(CompositionLocals.LAYOUT_DIRECTION);
		Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
		// With vertical orientation the RTL branch never applies, so reverseDirection is
		// !$reverse; for example, reverse=false gives true.
		boolean reverseDirection = layoutDirection == LayoutDirection.Rtl && orientation2 != orientation ? this.$reverse : !this.$reverse;

		ModifierChain composed = ComposeModifiers.scrollable(modifierChain2, this.$state, orientation2, scrollEffect, this.$enabled, reverseDirection, this.$onSwipe, this.$state.interactionSource);

		SwipeConnection swipeConnection = new SwipeConnection(this.$state, this.$reverse, this.$vertical, scrollEffect);

		float defaultSize = Spacing.DEFAULT_SIZE;

		Intrinsics.checkNotNullParameter(modifierChainWithProperties, "<this>");
		// The order matters: each then() appends after the previous modifier, so the properties
		// come first and the swipe connection comes last.
		ModifierChain clipped = modifierChainWithProperties.then(orientation2 == orientation ? Spacing.VERTICAL : Spacing.HORIZONTAL);

		Intrinsics.checkNotNullParameter(clipped, "<this>");
		ModifierChain withEffect = clipped.then(scrollEffect.effectModifier());

		modifierChain = withEffect.then(composed);
		ModifierChain result = modifierChain.then(swipeConnection);
		composer2.endGroup();
		return result;
	}
}
