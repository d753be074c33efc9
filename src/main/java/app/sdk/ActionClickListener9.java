/*
 * Routes a click to one of eleven screen actions chosen by actionId, treating target as the
 * fragment or dialog that action belongs to. Each branch casts target to its expected type, so a
 * listener built with a mismatched pair fails with a ClassCastException on the first click.
 * Several branches first record an analytics tap through the screen's view model and then emit an
 * event, navigate or open content. The others call navigation or a callback directly. Values 0 to
 * 9 have their own cases, and any other value falls to the transfer confirmation branch.
 */
package app.sdk;

import android.content.Context;
import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.TapEvent;

public final class ActionClickListener9 implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick; every value outside 0 to 9, negative ones included, takes the
     * default branch.
     */
    public final int actionId;
    /**
     * Receiver of the action; its runtime type must match the branch that actionId picks.
     */
    public final Object target;

    public ActionClickListener9(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object target = this.target;
        switch (actionId) {
            case 0: {
                // Tracks the tap before emitting editAccountEvent through FlowFieldUtils.
                ConnectedAccountsFragment accountsFragment = (ConnectedAccountsFragment) target;
                ConnectedAccountsViewModel accountsViewModel = accountsFragment.getViewModel();
                AnalyticsEvent event = ((TapEvent.Factory) null).create("edit-connected-account");
                accountsViewModel.analytics.track(event);
                FlowFieldUtils.emit(accountsViewModel.editAccountEvent);
                return;
            }
            case 1: {
                DismissibleFragment dismissibleFragment = (DismissibleFragment) target;
                NavigationUtils.navigateUp(dismissibleFragment);
                return;
            }
            case 2: {
                StepFragment stepFragment = (StepFragment) target;
                ((StepNavigator) stepFragment.navigator.getValue()).next();
                return;
            }
            case 3: {
                CryptoIntroFragment cryptoFragment = (CryptoIntroFragment) target;
                CryptoIntroViewModel cryptoViewModel = (CryptoIntroViewModel) cryptoFragment.viewModel.getValue();
                AnalyticsEvent event = ((TapEvent.Factory) null).create("crypto_activate");
                cryptoViewModel.analytics.track(event);
                // Once the tap is tracked, asks the view model's directions for the activation
                // destination and passes it to the view model's navigator.
                NavDirection direction = cryptoViewModel.directions.toActivation();
                cryptoViewModel.navigator.navigate(direction);
                return;
            }
            case 4: {
                AccountDetailsFragment detailsFragment = (AccountDetailsFragment) target;
                FlowFieldUtils.emit(detailsFragment.getViewModel().closeEvent);
                return;
            }
            case 5: {
                ActionDialog actionDialog = (ActionDialog) target;
                // Runs the dialog's stored onAction callback with no arguments.
                actionDialog.onAction.invoke();
                return;
            }
            case 6: {
                LinkFragment linkFragment = (LinkFragment) target;
                Context context = linkFragment.requireContext();
                // Builds a launch request from the fragment's context and a
                // LinkFragment$LinkCallback wrapping its view model, then starts it on the
                // fragment's launcher.
                LaunchRequest request = IntentFactory.create(context, new LinkFragment$LinkCallback(linkFragment.getViewModel()));
                linkFragment.launcher.launch(request);
                return;
            }
            case 7: {
                ReferralFragment referralFragment = (ReferralFragment) target;
                ReferralViewModel referralViewModel = referralFragment.getViewModel();
                AnalyticsEvent event = ((TapEvent.Factory) null).create("referral_code");
                referralViewModel.analytics.track(event);
                MutableValue codeVisible = referralViewModel.referralCodeVisible;
                // Flips the flag, so true becomes false and false becomes true; the stored value
                // is unboxed from Boolean and must not be null.
                codeVisible.setValue(!(Boolean) codeVisible.getValue());
                return;
            }
            case 8: {
                LegalFragment legalFragment = (LegalFragment) target;
                LegalViewModel legalViewModel = legalFragment.getViewModel();
                AnalyticsEvent event = ((TapEvent.Factory) null).create("financial_services_guide");
                legalViewModel.analytics.track(event);
                // After the tap is recorded, opens a fixed guide address through the view model's
                // urlOpener.
                legalViewModel.urlOpener.open("https://www.fintech.example/au/fsg");
                return;
            }
            case 9: {
                HelpFragment helpFragment = (HelpFragment) target;
                FlowFieldUtils.emit(helpFragment.getViewModel().backEvent);
                return;
            }
            default: {
                TransferConfirmationFragment confirmationFragment = (TransferConfirmationFragment) target;
                TransferConfirmationViewModel confirmationViewModel = confirmationFragment.getViewModel();
                AnalyticsEvent event = ((TapEvent.Factory) null).create("arrival_info");
                confirmationViewModel.analytics.track(event);
                TransferDetails details = confirmationViewModel.transfer;
                // The source is tested before the destination, so a portfolio-to-portfolio
                // transfer shows only the withdrawal flyup. When neither side is a portfolio, only
                // the arrival_info tap is tracked and nothing is sent.
                boolean fromPortfolio = details.getSource() instanceof TransferAccount.Portfolio;
                EventChannel flyupEvents = confirmationViewModel.flyupEvents;
                // Portfolio transfers get an info flyup explaining when the money arrives
                if (fromPortfolio) {
                    // Title, message and button text come from string resources through the view
                    // model; only the tag string and icon differ between the withdrawal and
                    // deposit flyups.
                    flyupEvents.send(new FlyupContent(confirmationViewModel.getString(R.string.transfer_funds_confirmation_portfolio_withdrawal_info_title),
                            confirmationViewModel.getString(R.string.transfer_funds_confirmation_portfolio_withdrawal_info_message),
                            confirmationViewModel.getString(R.string.got_it), "portfolio_jar_withdrawal_info_flyup",
                            R.drawable.ic_inline_info, null, null, null, false, 480));
                } else if (details.getDestination() instanceof TransferAccount.Portfolio) {
                    flyupEvents.send(new FlyupContent(confirmationViewModel.getString(R.string.transfer_funds_confirmation_portfolio_deposit_info_title),
                            confirmationViewModel.getString(R.string.transfer_funds_confirmation_portfolio_deposit_info_message),
                            confirmationViewModel.getString(R.string.got_it), "portfolio_jar_fund_info_flyup",
                            R.drawable.ic_tick_with_circle_centered, null, null, null, false, 480));
                }
                return;
            }
        }
    }
}
