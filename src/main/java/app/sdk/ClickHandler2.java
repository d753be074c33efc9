/*
 * Click handler for the KYC terms screen. It hides the keyboard on the stored view, tracks a
 * "complete_kyc" analytics event, then accepts the view model's terms version through the user
 * repository.
 */
package app.sdk;

import android.view.View;

public final class ClickHandler2 implements android.view.View.OnClickListener {
    public final View view;
    public final KycTermsFragment handler;

    public ClickHandler2(View view, KycTermsFragment handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        View view = this.view;
        KycTermsFragment fragment = this.handler;
        int i = KycTermsFragment.SCREEN_INDEX;

        ViewExtensionsKt.hideKeyboard(view);

        KycTermsViewModel kycTermsViewModel = fragment.getViewModel();
        kycTermsViewModel.getClass();

        AnalyticsEvent event = ((com.minolia.douughapp.logging.LogEvents.Factory) null).create("complete_kyc");
        kycTermsViewModel.analytics.track(event);

        OnEachFlow flowOperator = kycTermsViewModel.userRepository.acceptTerms(kycTermsViewModel.termsVersion);
        // The flow returned by acceptTerms is passed to viewState.observe rather than being
        // collected here.
        kycTermsViewModel.viewState.observe(flowOperator);
    }
}
