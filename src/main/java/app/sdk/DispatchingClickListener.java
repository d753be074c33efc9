/*
 * Routes a view click to one of fourteen actions, chosen by the integer kind fixed at
 * construction, so one listener class can serve many fragments, a view holder, a plain callback
 * and two library screens. Each branch casts the stored target to the type its kind expects and
 * checks that it is non-null. Many branches then log a named click event on the screen's view
 * model, and then either push a value or a unit signal into one of that view model's flows or
 * invoke a callback. Kind and target must be paired correctly by whoever builds the listener: a
 * target of the wrong type for its kind fails with a ClassCastException only when the view is
 * clicked.
 */
package app.sdk;

import android.content.Context;
import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.Event;
import com.stripe.android.paymentsheet.BasePaymentMethodsListFragment;

import app.sdk.rba;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/* Shared click listener; "kind" selects which screen's action the click runs. */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 12 each have their own action, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;

    /**
     * Object the selected branch acts on; its required runtime type depends on kind, for example a
     * Function0 for kind 11.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a mismatched or null target only shows up when the view
     * is clicked.
     */
    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        UiEvent biometricsEvent;
        int i = this.kind;
        Object obj = this.target;
        // Both fields are read into locals once, and every branch returns, so exactly one action
        // runs per click.
        switch (i) {
            case 0:
                DepositSweeperHelpFragment depositSweeperHelpFragment = (DepositSweeperHelpFragment) obj;
                int defaultIndex = DepositSweeperHelpFragment.DEFAULT_INDEX;
                // checkNotNullParameter throws if the target is null, with "this$0" as the label
                // in the message; the same guard opens most branches.
                Intrinsics.checkNotNullParameter(depositSweeperHelpFragment, "this$0");
                AutopilotDepositsHelpViewModel viewModel = depositSweeperHelpFragment.getViewModel();
                // getClass() fails fast with a NullPointerException when the view model is null,
                // before any event is logged.
                viewModel.getClass();
                LogEvent clickEvent = Event.INSTANCE.clickEvent("debit_cards");
                viewModel.eventLogger.log(clickEvent);
                // Flips the expanded flag, so false becomes true and true becomes false; the
                // current value is cast to Boolean and unboxed, so it must be non-null.
                viewModel.expandedState.setValue(Boolean.valueOf(!((Boolean) viewModel.expandedState.getValue()).booleanValue()));
                return;
            case 1:
                BillsAccountManagementFragment billsAccountManagementFragment = (BillsAccountManagementFragment) obj;
                int noFlags = BillsAccountManagementFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(billsAccountManagementFragment, "this$0");
                BillsAccountManagementViewModel billsViewModel = billsAccountManagementFragment.getViewModel();
                billsViewModel.getClass();
                LogEvent replaceCardEvent = Event.INSTANCE.clickEvent("replace_card");
                billsViewModel.eventLogger.log(replaceCardEvent);
                // After logging, sends a unit signal on navigationEvents; the signal carries no
                // data, only the fact that the click happened.
                FlowFieldUtils.sendUnit(billsViewModel.navigationEvents);
                return;
            case 2:
                SpendingAccountManagementFragment spendingAccountManagementFragment = (SpendingAccountManagementFragment) obj;
                int initialValue = SpendingAccountManagementFragment.initialValue;
                Intrinsics.checkNotNullParameter(spendingAccountManagementFragment, "this$0");
                SpendingAccountManagementViewModel spendingViewModel = spendingAccountManagementFragment.getSpendingViewModel();
                spendingViewModel.getClass();
                LogEvent spendingReplaceCardEvent = Event.INSTANCE.clickEvent("replace_card");
                spendingViewModel.eventLogger.log(spendingReplaceCardEvent);
                // Emits onto rewardsState the result of getValue on the rba currently held in
                // userId; that holder must contain an rba or the cast fails.
                spendingViewModel.rewardsState.emit(((rba) spendingViewModel.userId.getValue()).getValue());
                return;
            case 3:
                PaySuccessFragment paySuccessFragment = (PaySuccessFragment) obj;
                int placeholder = PaySuccessFragment.PLACEHOLDER;
                Intrinsics.checkNotNullParameter(paySuccessFragment, "this$0");
                // Logs nothing and only signals the result flow of the TransferViewModel read
                // through sharedViewModel.getValue().
                FlowFieldUtils.sendUnit(((TransferViewModel) paySuccessFragment.sharedViewModel.getValue()).mutableResultFlow);
                return;
            case 4:
                DepositFundAccountSuccessFragment depositFundAccountSuccessFragment = (DepositFundAccountSuccessFragment) obj;
                int defaultFlag = DepositFundAccountSuccessFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(depositFundAccountSuccessFragment, "this$0");
                DepositFundAccountSuccessViewModel successViewModel = depositFundAccountSuccessFragment.getSuccessViewModel();
                // Re-emits the current selectedGroup value on mutableError without logging a click
                // event.
                successViewModel.mutableError.emit(successViewModel.selectedGroup.getValue());
                return;
            case 5:
                BalanceCardViewHolder balanceCardViewHolder = (BalanceCardViewHolder) obj;
                int initialFlag = BalanceCardViewHolder.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(balanceCardViewHolder, "this$0");
                // Hands the click over entirely to the holder's onAddMoney callback.
                balanceCardViewHolder.onAddMoney.invoke();
                return;
            case 6:
                CreatePortfolioJarRecommendationDetailsFragment createPortfolioJarRecommendationDetailsFragment = (CreatePortfolioJarRecommendationDetailsFragment) obj;
                int zeroValue = CreatePortfolioJarRecommendationDetailsFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(createPortfolioJarRecommendationDetailsFragment, "this$0");
                CreateJarPortfolioDetailsViewModel detailsViewModel = createPortfolioJarRecommendationDetailsFragment.getDetailsViewModel();
                detailsViewModel.getClass();
                LogEvent learnMoreEvent = Event.INSTANCE.clickEvent("learn_more");
                detailsViewModel.eventLogger.log(learnMoreEvent);
                // After logging learn_more, emits the portfolio's learnMoreUrl on emptyJarFlow.
                detailsViewModel.emptyJarFlow.emit(detailsViewModel.portfolio.learnMoreUrl);
                return;
            case 7:
                PortfolioJarDocumentsFragment portfolioJarDocumentsFragment = (PortfolioJarDocumentsFragment) obj;
                int zero = PortfolioJarDocumentsFragment.ZERO;
                Intrinsics.checkNotNullParameter(portfolioJarDocumentsFragment, "this$0");
                PortfolioJarDocumentsViewModel jarDocumentsViewModel = portfolioJarDocumentsFragment.getJarDocumentsViewModel();
                jarDocumentsViewModel.getClass();
                LogEvent holdingStatementsEvent = Event.INSTANCE.clickEvent("holding_statements");
                jarDocumentsViewModel.eventLogger.log(holdingStatementsEvent);
                // Emits a JarDocumentsState built from the view model's account and
                // DocumentType.MONTHLY.
                jarDocumentsViewModel.navigationEvents.emit(new PortfolioJarDocumentsViewModel.JarDocumentsState(jarDocumentsViewModel.account, DocumentType.MONTHLY));
                return;
            case 8:
                KycSummaryFragment kycSummaryFragment = (KycSummaryFragment) obj;
                int emptyFlag = KycSummaryFragment.EMPTY_FLAG;
                KycSummaryViewModel summaryViewModel = kycSummaryFragment.getSummaryViewModel();
                summaryViewModel.getClass();
                LogEvent editDisclosuresEvent = Event.INSTANCE.clickEvent("edit_disclosures");
                summaryViewModel.eventLogger.log(editDisclosuresEvent);
                // The unit is sent on incomeFlow only while kycStateFlow holds false; when it
                // holds true the click is logged and nothing else happens. The flow value must be
                // a non-null Boolean.
                if (!((Boolean) summaryViewModel.kycStateFlow.getValue()).booleanValue()) {
                    FlowFieldUtils.sendUnit(summaryViewModel.incomeFlow);
                    return;
                }
                return;
            case 9:
                ProfileSecuritySettingsFragment profileSecuritySettingsFragment = (ProfileSecuritySettingsFragment) obj;
                int requestCode = ProfileSecuritySettingsFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(profileSecuritySettingsFragment, "this$0");
                AppLockSettingsViewModel securityViewModel = profileSecuritySettingsFragment.getSecurityViewModel();
                securityViewModel.getClass();
                LogEvent toggleBiometricsEvent = Event.INSTANCE.clickEvent("toggle_biometrics");
                securityViewModel.eventLogger.log(toggleBiometricsEvent);
                EventEmitter timeoutEvents = securityViewModel.timeoutEvents;
                Context context = securityViewModel.getContext();
                BiometricManager biometricManager = securityViewModel.biometricManager;
                Intrinsics.checkNotNullParameter(biometricManager, "biometricManager");
                // A challenge is shown only when the biometric manager is both available and
                // enabled; the event then carries a prompt titled with the in-app challenge
                // string. Otherwise a plain event with the same key is emitted, so observers get
                // exactly one event per click either way.
                if (biometricManager.isAvailable() && biometricManager.isEnabled()) {
                    String string = context.getString(R.string.app_lock_challenge_biometrics_title_in_app_challenge);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…s_title_in_app_challenge)");
                    biometricsEvent = new UiEvent.WithPrompt("ProfileSecuritySettingsViewModel.toggleBiometrics", biometricManager.createPrompt(string));
                } else {
                    biometricsEvent = new UiEvent.Simple("ProfileSecuritySettingsViewModel.toggleBiometrics");
                }
                timeoutEvents.emit(biometricsEvent);
                return;
            case 10:
                PaymentModePayLaterFragment paymentModePayLaterFragment = (PaymentModePayLaterFragment) obj;
                int initMarker = PaymentModePayLaterFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(paymentModePayLaterFragment, "this$0");
                OnboardingViewModel2 onboardingViewModel2 = (OnboardingViewModel2) paymentModePayLaterFragment.ownerViewModel.getValue();
                // Branches on the step enum's ordinal: 1 or 2 emit Proceed, 0 and 3 fall through
                // to the continueFlow signal below, and any other ordinal, e.g. 4, returns without
                // emitting.
                int ordinal = onboardingViewModel2.step.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        onboardingViewModel2.events.emit(OnboardingViewModel2.Action.Proceed.instance);
                        return;
                    } else if (ordinal != 3) {
                        return;
                    }
                }
                // Reached only for ordinals 0 and 3.
                FlowFieldUtils.sendUnit(onboardingViewModel2.continueFlow);
                return;
            case 11:
                // Here the target is the callback itself rather than a screen.
                Function0 onStartInvestingClicked = (Function0) obj;
                int initialState = StartInvestingView.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(onStartInvestingClicked, "$onStartInvestingClicked");
                onStartInvestingClicked.invoke();
                return;
            case 12:
                // Passes the target and the clicked view to the library's static method; nothing
                // is logged here.
                com.plaid.internal.m5.a((com.plaid.internal.m5) obj, view);
                return;
            default:
                // Any kind outside 0 to 12 lands here, so the target must then be a
                // BasePaymentMethodsListFragment.
                BasePaymentMethodsListFragment.d((BasePaymentMethodsListFragment) obj, view);
                return;
        }
    }
}
