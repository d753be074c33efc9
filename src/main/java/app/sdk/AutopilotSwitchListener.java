/*
 * Forwards each check change of a compound button into the fragment's view model, so the switch
 * value is kept in the model's switchChecked holder and not only in the view.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

public final class AutopilotSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PortfolioTermsFragment fragment;

    public AutopilotSwitchListener(PortfolioTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int flag = PortfolioTermsFragment.DEFAULT_FLAG;
        PortfolioTermsFragment portfolioTermsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(portfolioTermsFragment, "this$0");
        // The boolean is boxed before setValue, and every toggle reaches this line, including one
        // made by calling setChecked in code.
        portfolioTermsFragment.getViewModel().switchChecked.setValue(Boolean.valueOf(isChecked));
    }
}
