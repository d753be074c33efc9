/*
 * Zero-argument function that reads the bills-jar feature flag through the view model's flag
 * manager each time it is called.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class BillsJarEnabledLambda extends Lambda implements Function0 {
    public final HomeTabViewModel viewModel;

    public BillsJarEnabledLambda(HomeTabViewModel homeTabViewModel) {
        super(0);
        this.viewModel = homeTabViewModel;
    }

    @Override
    public final Object invoke() {
        // The result is boxed because Function0.invoke returns Object.
        return Boolean.valueOf(this.viewModel.featureFlagManager.isFlagEnabled(FeatureFlag.IS_BILLS_JAR_ENABLED));
    }
}
