/*
 * Rebuilds a focus target's focus properties. It resets them to defaults, re-applies the node's
 * own property source while its reads are observed, and then enables or disables focus state from
 * the result. When the target has no coordinator, the function changes nothing.
 */
package app.sdk;

import androidx.compose.ui.node.Owner;

public final class LayoutNodeSupportKt {
    /**
     * Wraps EmptyProvider, so asking it for a value yields null.
     */
    public static final ValueHolder<FocusPropertiesSource> emptyValueProvider = ValueHolders.of(EmptyProvider.INSTANCE);

    public static final void resetLayoutNode(FocusTarget focusTarget) {
        Intrinsics.checkNotNullParameter(focusTarget, "<this>");
        LayoutCoordinator coordinator = focusTarget.coordinator;
        if (coordinator != null) {
            DefaultFocusProperties focusProperties = focusTarget.focusProperties;
            Intrinsics.checkNotNullParameter(focusProperties, "<this>");
            // Defaults are written first, so any property the source leaves untouched ends at its
            // default rather than at a value from an earlier pass.
            focusProperties.enabled = true;
            Loader defaultRequester = Loader.DEFAULT;
            focusProperties.setNext(defaultRequester);
            focusProperties.previous = defaultRequester;
            focusProperties.up = defaultRequester;
            focusProperties.down = defaultRequester;
            focusProperties.left = defaultRequester;
            focusProperties.right = defaultRequester;
            focusProperties.start = defaultRequester;
            focusProperties.end = defaultRequester;
            focusProperties.setEnter(DefaultEnterAction.INSTANCE);
            focusProperties.setExit(DefaultExitAction.INSTANCE);
            // Without an owner or a snapshot observer the source is not re-applied, and focus
            // state follows the defaults just set, which means enabled.
            Owner owner = coordinator.layoutNode.owner;
            if (owner != null) {
                OwnerObserver snapshotObserver = owner.getSnapshotObserver();
                if (snapshotObserver != null) {
                    // re-applies the node's own focus properties whenever what they read changes
                    final class ApplyFocusProperties extends Lambda implements Function0 {
                        public ApplyFocusProperties() {
                            super(0);
                        }

                        @Override
                        public final Object invoke() {
                            FocusTarget target = focusTarget;
                            FocusPropertiesSource propertiesSource = target.propertiesSource;
                            if (propertiesSource != null) {
                                propertiesSource.applyTo(target.focusProperties);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    // Reads made by the block are tracked against focusTarget, and
                    // FocusTarget.INVALIDATOR is what runs when one of them changes.
                    snapshotObserver.observeReads(focusTarget, FocusTarget.INVALIDATOR, new ApplyFocusProperties());
                }
            }
            // enabled is read after the source may have rewritten it, so the source's setting
            // decides between enable and disable.
            if (focusProperties.enabled) {
                FocusStateUpdates.enable(focusTarget);
            } else {
                FocusStateUpdates.disable(focusTarget);
            }
        }
    }
}
