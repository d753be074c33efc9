/*
 * Routes clicks from many screens and list rows through one View.OnClickListener. The constructor
 * stores a target object and an integer case, and onClick casts the target to the type that case
 * expects, then runs that screen's action. Most branches read a view model from a fragment and do
 * one or more of these: update its MutableStateFlow state, log analytics, or start a flow in the
 * view-model scope. The rest invoke a callback held by the target or forward the click to a
 * library method. Nothing is kept between clicks beyond the two constructor values, so one
 * instance serves repeated clicks.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.Event;
import com.minolia.douughapp.logging.UserPropertyLogger;
import com.minolia.douughapp.main.AppCoordinator;
import com.stripe.android.stripe3ds2.views.InformationZoneView;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

// One click listener shared by several screens; caseId selects the handler for target.
public final class ClickDispatcher5 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 11 have their own branches, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int caseId;
    /**
     * Object the chosen branch acts on. It must be an instance of the type that branch casts to,
     * or onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come target first, then case, which is the reverse of the field order.
     */
    public ClickDispatcher5(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Event.EventFactory eventFactory = null;
        // Stays null unless case 2 finds that the view model's logger also implements
        // UserPropertyLogger.
        UserPropertyLogger userPropertyLogger = null;
        Object target = this.target;
        // Every branch returns right after its action, so only one handler runs per click.
        switch (caseId) {
            case 0: {
                DepositSweeperHelpFragment this_setupConfirmedCheckList = (DepositSweeperHelpFragment) target;
                int companion = DepositSweeperHelpFragment.Companion;
                // Fails with an exception when the target is null, before the view model is
                // touched. Branches 0 to 10 all repeat this check.
                Intrinsics.checkNotNullParameter(this_setupConfirmedCheckList, "this$0");
                AutopilotDepositsHelpViewModel viewModel = this_setupConfirmedCheckList.getViewModel();
                viewModel.getClass();
                LogEvent ofEvent = eventFactory.clickEvent("other_sources");
                viewModel.logger.log(ofEvent);
                MutableStateFlow confirmedState = viewModel.confirmedState;
                // The click is logged first, then the confirmation flag flips, for example from
                // false to true. The current value must be a non-null Boolean, because it is
                // unboxed without a check.
                confirmedState.setValue(Boolean.valueOf(!((Boolean) confirmedState.getValue()).booleanValue()));
                return;
            }
            case 1: {
                MinoliaPayPaymentFragment this_initViews = (MinoliaPayPaymentFragment) target;
                int companion = MinoliaPayPaymentFragment.Companion;
                Intrinsics.checkNotNullParameter(this_initViews, "this$0");
                MinoliaPayPaymentViewModel payViewModel = this_initViews.getPayViewModel();
                // Branches on the position of the selected payment method in its enum. Position 0
                // pays with the saved card, 1 pays from the PNPL jar, and any other position makes
                // the click do nothing.
                int ordinal = ((MinoliaPayPaymentViewModel.PaymentMethodType) payViewModel.selectedPaymentMethod.getValue()).ordinal();
                PnplRepository itransferService = payViewModel.transferRepository;
                MutableStateFlow loadingState = payViewModel.loading;
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        Jar.PnplJar pnplJar = (Jar.PnplJar) payViewModel.pnplJarState.flow.getValue();
                        // If either the jar or the transfer has not been emitted yet, so its value
                        // is null, the click is ignored without showing an error.
                        if (pnplJar != null) {
                            MinoliaPayTransfer transfer = (MinoliaPayTransfer) payViewModel.transferState.flow.getValue();
                            if (transfer != null) {
                                CurrencyAmount balance = pnplJar.balance;
                                CurrencyAmount currencyAmount = transfer.amount;
                                // Only an amount larger than the jar balance is rejected. With a
                                // balance of 50.00, an amount of 50.01 shows the
                                // insufficient-balance message and starts nothing, while 50.00
                                // goes ahead.
                                if (currencyAmount.compareTo(balance) > 0) {
                                    UiMessage message = new UiMessage(payViewModel.getStringRes(R.string.douughpay_payment_error_insufficient_balance), null);
                                    payViewModel.errorMessage.setValue(message);
                                } else {
                                    // Loading is raised synchronously on this click, before the
                                    // payment flow is built and attached to the view-model scope
                                    // through launchIn.
                                    loadingState.setValue(Boolean.TRUE);
                                    Flow paymentFlow = FlowKt.onEach(itransferService.payWithJar(pnplJar.id, currencyAmount), new JarPaymentResultHandler(payViewModel));
                                    FlowLauncher.launchIn(FlowKt.onStart(paymentFlow, new JarPaymentStartAction(payViewModel, null)), ViewModelScopeProvider.getViewModelScope(payViewModel));
                                }
                            }
                        }
                    }
                } else {
                    RepaymentCard savedCard = (RepaymentCard) payViewModel.savedCardState.flow.getValue();
                    // Without a saved card, no payment is made. Instead a coroutine is launched in
                    // the view-model scope over the transfer service's status flow, and loading is
                    // left untouched.
                    if (savedCard == null) {
                        Flow statusFlow = FlowBuilder.filterLoading(itransferService.observeStatus(), true);
                        BuildersKt.launch(ViewModelScopeProvider.getViewModelScope(payViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DefaultIoDispatcher(statusFlow, null, payViewModel));
                    } else {
                        // With a saved card, the payment uses the view model's paymentDetails and
                        // the card id, again raising loading before the flow is launched.
                        loadingState.setValue(Boolean.TRUE);
                        String cardId = savedCard.id;
                        Flow paymentFlow = FlowKt.onEach(payViewModel.paymentRepository.payWithCard(payViewModel.paymentDetails, cardId), new CardPaymentResultHandler(payViewModel));
                        FlowLauncher.launchIn(FlowKt.onStart(paymentFlow, new CardPaymentStartAction(payViewModel, null)), ViewModelScopeProvider.getViewModelScope(payViewModel));
                    }
                }
                return;
            }
            case 2: {
                FundAccountConfirmationFragment this_setupViewModel = (FundAccountConfirmationFragment) target;
                int companion = FundAccountConfirmationFragment.Companion;
                Intrinsics.checkNotNullParameter(this_setupViewModel, "this$0");
                FundAccountConfirmationViewModel confirmationViewModel = this_setupViewModel.getConfirmationViewModel();
                PayoutOption payoutOption = confirmationViewModel.payoutOption;
                // Only the two payout option subtypes are accepted. Any other subtype throws
                // NoWhenBranchMatchedException before anything is logged or funded.
                boolean isConnectedAccount = payoutOption instanceof PayoutOption.ConnectedAccount;
                float floatValue;
                if (isConnectedAccount) {
                    // The amount becomes a float for analytics and the user-property increment
                    // only; the funding calls below still receive the original amount object.
                    floatValue = ((PayoutOption.ConnectedAccount) payoutOption).amount.amount.floatValue();
                } else {
                    if (!(payoutOption instanceof PayoutOption.InstantPayment)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    floatValue = ((PayoutOption.InstantPayment) payoutOption).amount.amount.floatValue();
                }
                String str;
                // Funding-source label for the event properties, chosen by the same subtype test
                // as the amount.
                if (isConnectedAccount) {
                    str = "Plaid";
                } else {
                    if (!(payoutOption instanceof PayoutOption.InstantPayment)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    str = "Stripe";
                }
                // Two events are logged in one call: the submit click, and an initiated event
                // carrying the funding source and the float amount.
                Event[] events = new Event[2];
                events[0] = eventFactory.clickEvent("submit");
                Pair[] properties = new Pair[2];
                properties[0] = new Pair<>("Funding Source", str);
                Float amountValue = floatValue;
                properties[1] = new Pair<>("Amount", amountValue);
                events[1] = eventFactory.eventWithProperties("initiated_fund_account", properties);
                LogEvent ofEvents = eventFactory.ofEvents(events);
                Logger2 logger2 = confirmationViewModel.logger;
                logger2.log(ofEvents);
                // The running user total grows only when the logger also supports user properties;
                // otherwise this step is skipped without error.
                if (logger2 instanceof UserPropertyLogger) {
                    userPropertyLogger = (UserPropertyLogger) logger2;
                }
                if (userPropertyLogger != null) {
                    userPropertyLogger.incrementUserProperty(floatValue, "Total Initiated Fund Account");
                }
                // Logging happens before funding starts, so the events are recorded whatever the
                // funding outcome.
                if (isConnectedAccount) {
                    PayoutOption.ConnectedAccount connectedAccount = (PayoutOption.ConnectedAccount) payoutOption;
                    AccountDetails details = connectedAccount.account.details;
                    // A connected account is funded from its account details and amount through
                    // accountFundingJob. An instant payment instead uses its payment method id
                    // through instantFundingJob, with each result passed to
                    // InstantFundingResultHandler.
                    HandledFlow fundingFlow = confirmationViewModel.fundingRepository.fundFromAccount(details, connectedAccount.amount);
                    confirmationViewModel.accountFundingJob.start(fundingFlow);
                } else if (payoutOption instanceof PayoutOption.InstantPayment) {
                    PayoutOption.InstantPayment instantPayment = (PayoutOption.InstantPayment) payoutOption;
                    String paymentMethodId = instantPayment.paymentMethodId;
                    Flow instantFlow = FlowKt.onEach(confirmationViewModel.paymentService.fundWithPaymentMethod(paymentMethodId, instantPayment.amount), new InstantFundingResultHandler(confirmationViewModel));
                    confirmationViewModel.instantFundingJob.start(instantFlow);
                }
                return;
            }
            case 3: {
                BalanceCardViewHolder this_with = (BalanceCardViewHolder) target;
                int companion = BalanceCardViewHolder.Companion;
                Intrinsics.checkNotNullParameter(this_with, "this$0");
                TutorialType tutorialType = TutorialType.SPEND_JAR_AU;
                // Passes the fixed SPEND_JAR_AU tutorial type to the holder's card-click callback.
                this_with.onCardClick.invoke(tutorialType);
                return;
            }
            case 4: {
                InvestJarFragment this_setupToolbar = (InvestJarFragment) target;
                int companion = InvestJarFragment.Companion;
                Intrinsics.checkNotNullParameter(this_setupToolbar, "this$0");
                // Cases 4 and 5 both send a toolbar click to the shared back-press handling for
                // their fragment.
                FragmentExtensions2.handleBackPress(this_setupToolbar);
                return;
            }
            case 5: {
                JarRegulatoryInfoFragment this_setupToolbar2 = (JarRegulatoryInfoFragment) target;
                int companion = JarRegulatoryInfoFragment.Companion;
                Intrinsics.checkNotNullParameter(this_setupToolbar2, "this$0");
                FragmentExtensions2.handleBackPress(this_setupToolbar2);
                return;
            }
            case 6: {
                PaySomeoneConfirmDeleteFragment this_initViews2 = (PaySomeoneConfirmDeleteFragment) target;
                int companion = PaySomeoneConfirmDeleteFragment.Companion;
                Intrinsics.checkNotNullParameter(this_initViews2, "this$0");
                Function0<Unit> onConfirm = this_initViews2.onConfirm;
                // The confirm callback is optional; when it is unset, the click does nothing.
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                return;
            }
            case 7: {
                ProfileThemesFragment this_setupViews = (ProfileThemesFragment) target;
                int companion = ProfileThemesFragment.Companion;
                Intrinsics.checkNotNullParameter(this_setupViews, "this$0");
                ProfileViewModel viewModel2 = this_setupViews.getViewModel();
                viewModel2.getClass();
                // Logs the choice, saves the light theme to the preference store, and only then
                // publishes it through selectedTheme.
                LogEvent ofEvent2 = eventFactory.clickEvent("light");
                viewModel2.logger.log(ofEvent2);
                AppTheme theme = AppTheme.LIGHT;
                viewModel2.themePreference.save(theme);
                viewModel2.selectedTheme.setValue(theme);
                return;
            }
            case 8: {
                PaymentModeSelectionFragment this_setupClickListeners = (PaymentModeSelectionFragment) target;
                int companion = PaymentModeSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(this_setupClickListeners, "this$0");
                // Only sets the selected mode to PAY_NOW; any visible reaction comes from
                // observers of that state.
                this_setupClickListeners.getSelectionViewModel().selectedMode.setValue(PaymentMethod2.PAY_NOW);
                return;
            }
            case 9: {
                StocksJarAccountDetailsFragment this_setupViews2 = (StocksJarAccountDetailsFragment) target;
                int companion = StocksJarAccountDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(this_setupViews2, "this$0");
                // Sends a Reset action through the main view model's coordinator action channel.
                this_setupViews2.getMainViewModel().coordinatorActions.send(AppCoordinator.CoordinatorAction.Reset.INSTANCE);
                return;
            }
            case 10: {
                PortfolioViewHolder this_with2 = (PortfolioViewHolder) target;
                int companion = PortfolioViewHolder.Companion;
                Intrinsics.checkNotNullParameter(this_with2, "this$0");
                // Calls the holder's currency toggle callback, which takes no arguments.
                this_with2.onToggleCurrency.invoke();
                return;
            }
            case 11:
                // Forwards the target and the clicked view unchanged to that static method.
                com.plaid.internal.o.a((com.plaid.internal.o) target, view);
                return;
            default:
                // Any caseId outside 0 to 11 ends up here. It requires an InformationZoneView
                // target, to which the clicked view is forwarded.
                InformationZoneView.b((InformationZoneView) target, view);
                return;
        }
    }
}
