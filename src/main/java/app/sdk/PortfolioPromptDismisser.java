/*
 * Function reference to HomeTabViewModel.onPortfolioJarPromptDismissed. Invoking it saves to the
 * view model's SharedPreferences that the portfolio jar promotion was dismissed, then sets the
 * view model's dismissed flag to true.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class PortfolioPromptDismisser extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
    public PortfolioPromptDismisser(HomeTabViewModel homeTabViewModel) {
        super(0, homeTabViewModel, HomeTabViewModel.class, "onPortfolioJarPromptDismissed", "onPortfolioJarPromptDismissed()V", 0);
    }

    @Override
    public final Object invoke() {
        HomeTabViewModel homeTabViewModel = (HomeTabViewModel) this.receiver;
        SharedPreferences.Editor editor = homeTabViewModel.sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("has_dismissed_portfolio_jar_promotion", true);
        // apply saves asynchronously, so the flag below is updated without waiting for the
        // preference to reach disk.
        editor.apply();
        homeTabViewModel.portfolioJarPromptDismissed.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
