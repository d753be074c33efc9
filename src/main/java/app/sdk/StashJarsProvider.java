/*
 * Lazy check that asks the view model's feature flag manager, on each invocation, whether the
 * stash-jars flag is enabled.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StashJarsProvider extends Lambda implements Function0 {
    public final HomeTabViewModel viewModel;

    public StashJarsProvider(HomeTabViewModel homeTabViewModel) {
        super(0);
        this.viewModel = homeTabViewModel;
    }

    @Override
    public final Object invoke() {
        return this.viewModel.featureFlagManager.isFlagEnabled(FeatureFlag.IS_STASH_JARS_ENABLED);
    }
}
