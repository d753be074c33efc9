/*
 * Builds a modifier that tracks hover for an interaction source, keeping its working objects in
 * composer-remembered slots across recompositions. It remembers a scope holder and a nullable
 * HoverInteraction state, then rebuilds a FlowStateCollector and a HoverContinuation whenever
 * their keys change and hands them to EffectsHandler. When enabled, it returns a pointer-input
 * modifier carrying a HoverCollectJob; otherwise it returns the bare ModifierChain. The
 * companion's two functions work as a pair: one emits and stores a hover start, and the other
 * emits its HoverExit and clears the state.
 */
package app.sdk

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ComposedStateModifier(
    private val interactionSource: InteractionSource,
    private val enabled: Boolean,
) : Lambda<ModifierChain>(3),
    Function3<ModifierChain, Composer2, Int, ModifierChain> {
    override fun invoke(
        `$this$composed`: ModifierChain,
        composer: Composer2,
        changedFlags: Int,
    ): ModifierChain {
        // Each startReplaceableGroup must be closed by exactly one endReplaceableGroup in nested
        // order; this outer group stays open until just before the return.
        composer.startReplaceableGroup(1294013553)
        val defaultProvider = ComposeRuntime.DEFAULT_PROVIDER
        val interactionSource = interactionSource
        composer.startReplaceableGroup(773894976)
        composer.startReplaceableGroup(-492369756)
        // A slot still equal to Composer2.Empty has never been written, so the scope holder is
        // created only on the first composition and reused after that.
        var scopeHolder = composer.rememberedValue()
        if (scopeHolder == Composer2.Empty) {
            val async = EffectsHandler.initiate(composer)
            val newScopeHolder = ScopeHolder(async)
            composer.updateRememberedValue(newScopeHolder)
            scopeHolder = newScopeHolder
        }
        composer.endReplaceableGroup()
        val coroutineScope = (scopeHolder as ScopeHolder).scope
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-492369756)
        var state = composer.rememberedValue()
        if (state == Composer2.Empty) {
            // The state starts at null, meaning no hover is in progress; initializeState and
            // clearState move it between null and a live HoverInteraction.
            val interaction = PhoneNumberFormatter.mutableStateOf(null, NeverEqualPolicy)
            composer.updateRememberedValue(interaction)
            state = interaction
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val currentInteraction = state as MutableState<HoverInteraction?>
        composer.startReplaceableGroup(511388516)
        // Uses or rather than ||, so both changed calls run on every composition; a new state
        // object or a new interaction source forces a fresh collector.
        val changed = composer.changed(currentInteraction) or composer.changed(interactionSource)
        var continuation = composer.rememberedValue()
        if (changed || continuation == Composer2.Empty) {
            val coroutine = FlowStateCollector(currentInteraction, interactionSource)
            composer.updateRememberedValue(coroutine)
            continuation = coroutine
        }
        composer.endReplaceableGroup()
        EffectsHandler.observeInteractions(interactionSource, continuation as FlowStateCollector, composer)
        val shouldHandleInteractions = enabled
        val currentInteraction2 = enabled
        composer.startReplaceableGroup(1618982084)
        // All three keys are checked each time, so toggling enabled on its own also replaces the
        // HoverContinuation.
        val changed2 = composer.changed(currentInteraction2) or composer.changed(currentInteraction) or
            composer.changed(interactionSource)
        var continuation2 = composer.rememberedValue()
        if (changed2 || continuation2 == Composer2.Empty) {
            val coroutine = HoverContinuation(interactionSource, currentInteraction, null, enabled)
            composer.updateRememberedValue(coroutine)
            continuation2 = coroutine
        }
        composer.endReplaceableGroup()
        EffectsHandler.rememberEnabledEffect(shouldHandleInteractions, continuation2 as HoverContinuation, composer)
        val interactionData: ModifierChain = ModifierChain.Companion
        // Hover events are only collected while enabled
        val modifier = if (enabled) {
            PointerInputModifiers.pointerInput(
                interactionData,
                interactionSource,
                HoverCollectJob(interactionSource, currentInteraction, null, coroutineScope)
            )
        } else {
            interactionData
        }
        composer.endReplaceableGroup()
        return modifier
    }

    companion object {
        // Emits a hover start once and remembers it until it is cleared
        suspend fun initializeState(interactionSource: InteractionSource, state: MutableState<HoverInteraction?>) {
            val interactionData = state.value
            if (interactionData == null) {
                val hoverInteraction = HoverInteraction()
                interactionSource.emit(hoverInteraction)
                state.value = hoverInteraction
            }
        }

        // Emits the end of the remembered hover, if any, and forgets it
        suspend fun clearState(interactionSource: InteractionSource, state: MutableState<HoverInteraction?>) {
            val hoverInteraction = state.value
            if (hoverInteraction != null) {
                val enter2 = HoverExit(hoverInteraction)
                interactionSource.emit(enter2)
                state.value = null
            }
        }
    }
}
