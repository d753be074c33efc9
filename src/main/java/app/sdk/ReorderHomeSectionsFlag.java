/*
 * A deferred check that asks the view model's feature flag manager for
 * IS_REORDER_HOME_SECTIONS_ENABLED each time it is invoked and returns the answer.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReorderHomeSectionsFlag extends Lambda implements Function0 {
    public final HomeTabViewModel settings;

    public ReorderHomeSectionsFlag(HomeTabViewModel settings) {
        super(0);
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        return this.settings.featureFlagManager.isFlagEnabled(FeatureFlag.IS_REORDER_HOME_SECTIONS_ENABLED);
    }
}
