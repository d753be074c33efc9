/*
 * Routes a View click to one of several screens, chosen by the action number fixed at
 * construction. Each numbered case casts target to the fragment, sheet or holder it expects and
 * usually fetches that screen's view model. It then pushes the click on: it sends a unit signal,
 * starts a repository flow, toggles an input mode or runs a callback. Values 0 to 10 have their
 * own case, and any other value takes the default branch. Pairing the action with the right target
 * type is the caller's job, because a mismatch only fails at click time.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;

import android.view.View;
import com.minolia.douughapp.logging.Event;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 10 have cases, and any other value takes the
     * default branch.
     */
    public final int action;
    /**
     * The chosen branch casts this object to its expected type, so the caller must pair it with
     * action or the click throws ClassCastException.
     */
    public final Object target;


    public FragmentClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AuAutopilotConfirmationFragment fragment = (AuAutopilotConfirmationFragment) this.target;
                int i = AuAutopilotConfirmationFragment.DEFAULT_FLAG;
                // Like the same call in every numbered case, this fails at once if target was
                // null, before any view model is touched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AutopilotConfirmationViewModel viewModel = fragment.getViewModel();
                // Dereferences the view model, so a null one fails here with NullPointerException.
                viewModel.getClass();
                LogEvent log = ((Event.EventFactory) null).clickEvent("fees-learn-more");
                viewModel.eventChannel.send(log);
                // The signal goes to loadingState only when the trading-fee-info flag is on.
                // Otherwise the click does nothing more.
                if (viewModel.featureFlagManager.isFlagEnabled(FeatureFlag.IS_TRADING_FEE_INFO_ENABLED)) {
                    FlowFieldUtils.sendUnit(viewModel.loadingState);
                    return;
                }
                return;
            }
            case 1: {
                ActionHolder holder = (ActionHolder) this.target;
                int i = ActionHolder.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Runs the holder's stored callback, and the listener adds nothing else in this
                // case.
                holder.callback.invoke();
                return;
            }
            case 2: {
                OrderReplacementConfirmFragment fragment = (OrderReplacementConfirmFragment) this.target;
                int i = OrderReplacementConfirmFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                OrderViewModel orderViewModel = fragment.getViewModel();
                orderViewModel.getClass();
                LogEvent log = ((Event.EventFactory) null).clickEvent("close");
                orderViewModel.eventChannel.send(log);
                // The close click is passed on by pushing a unit onto errorEvents.
                FlowFieldUtils.sendUnit(orderViewModel.errorEvents);
                return;
            }
            case 3: {
                OrderPadFragment fragment = (OrderPadFragment) this.target;
                int i = OrderPadFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                OrderPadViewModel viewModel = fragment.getOrderPadViewModel();
                viewModel.getClass();
                LogEvent log = ((Event.EventFactory) null).clickEvent("sell_all");
                viewModel.eventChannel.send(log);
                // Sell-all leaves the choice of amount to useMaximumAmount.
                viewModel.useMaximumAmount();
                return;
            }
            case 4: {
                FeaturedEtfSelectionFragment fragment = (FeaturedEtfSelectionFragment) this.target;
                int i = FeaturedEtfSelectionFragment.NO_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FeaturedEtfSelectionViewModel viewModel = fragment.getSelectionViewModel();
                viewModel.getClass();
                LogEvent log = ((Event.EventFactory) null).clickEvent("confirm");
                viewModel.eventChannel.send(log);
                // Reads the selection held at click time. With nothing selected, the confirm click
                // starts no request.
                FeaturedEtfSummary featuredEtfSummary = (FeaturedEtfSummary) viewModel.selectedAssetState.flow.getValue();
                if (featuredEtfSummary != null) {
                    // The confirmation flow is mapped through ConfirmAction, which carries the
                    // same summary, and selectedPriceState runs the result.
                    Flow flowTransformer = FlowBuilder.mapData(viewModel.featuredEtfRepository.confirmSelection(featuredEtfSummary), new ConfirmAction(featuredEtfSummary));
                    viewModel.selectedPriceState.execute(flowTransformer);
                    return;
                }
                return;
            }
            case 5: {
                AuFundAccountTransferTypeFragment fragment = (AuFundAccountTransferTypeFragment) this.target;
                int i = AuFundAccountTransferTypeFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Emits TRUE on the view model's flow, and nothing else happens before it in this
                // branch.
                fragment.getViewModel().flow.emit(Boolean.TRUE);
                return;
            }
            case 6: {
                CreateJarSummaryFragment fragment = (CreateJarSummaryFragment) this.target;
                int i = CreateJarSummaryFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CreateJarSummaryViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                LogEvent log = ((Event.EventFactory) null).clickEvent("edit_investing_social_responsibility");
                viewModel.eventChannel.send(log);
                // A unit on socialResponsibilityState signals the edit request.
                FlowFieldUtils.sendUnit(viewModel.socialResponsibilityState);
                return;
            }
            case 7: {
                PnplManualRepaymentFragment fragment = (PnplManualRepaymentFragment) this.target;
                int i = PnplManualRepaymentFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PnplManualRepaymentViewModel viewModel = fragment.getViewModel();
                // Each value below is read from its flow at click time. If the account, its id,
                // the jar, its account id, the plan or the selected installment is null, the click
                // returns without paying.
                AccountItem accountItem = (AccountItem) viewModel.selectedStateFlow.flow.getValue();
                if (accountItem != null) {
                    AccountId accountId = accountItem.id;
                    if (accountId != null) {
                        // Assumes the payment method is a Jar.PnplJar, so another type throws
                        // ClassCastException.
                        Jar.PnplJar pnplJar = (Jar.PnplJar) viewModel.paymentMethodFlow.flow.getValue();
                        if (pnplJar != null) {
                            AccountId jarAccountId = pnplJar.accountId;
                            if (jarAccountId != null) {
                                PnplRepaymentPlan pnplRepaymentPlan = (PnplRepaymentPlan) viewModel.installmentsFlow.flow.getValue();
                                if (pnplRepaymentPlan != null) {
                                    RepaymentItem repaymentItem = (RepaymentItem) viewModel.selectedInstallmentFlow.flow.getValue();
                                    if (repaymentItem != null) {
                                        String str = repaymentItem.id;
                                        PnplRepaymentRepository pnplRepaymentRepository = viewModel.pnplRepository;
                                        String planId = pnplRepaymentPlan.id;
                                        // The arguments go in this order: plan id, installment id,
                                        // paying account id, then the jar's account id.
                                        FlowWhileShared repaymentFlow = pnplRepaymentRepository.makeRepayment(planId, str, accountId, jarAccountId);
                                        // Wraps the repayment flow with PaymentTransform, which
                                        // receives the plan, the installment and the view model,
                                        // before processingState runs it.
                                        Flow transformedFlow = FlowBuilder.onEach(new PaymentTransform(pnplRepaymentPlan, repaymentItem, viewModel, null), repaymentFlow);
                                        viewModel.processingState.execute(transformedFlow);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 8: {
                InstrumentOrderPadFragment fragment = (InstrumentOrderPadFragment) this.target;
                int i = InstrumentOrderPadFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                InstrumentOrderPadViewModel viewModel = fragment.getOrderPadViewModel();
                viewModel.getClass();
                LogEvent log = ((Event.EventFactory) null).clickEvent("toggle-input-type");
                viewModel.eventChannel.send(log);
                ValueFlow inputType = viewModel.inputType;
                // Toggles by ordinal: 0 becomes Quantity and 1 becomes Currency. Any other ordinal
                // throws NoWhenBranchMatchedException, so a new InputType constant needs a branch
                // here.
                int ordinal = ((InstrumentOrderPadViewModel.InputType) inputType.getValue()).ordinal();
                if (ordinal == 0) {
                    inputType.setValue(InstrumentOrderPadViewModel.InputType.Quantity);
                } else if (ordinal == 1) {
                    inputType.setValue(InstrumentOrderPadViewModel.InputType.Currency);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Resets the input state and clears the text, so a value typed under the old input
                // type is not kept under the new one.
                viewModel.inputState.reset();
                viewModel.inputText.setValue("");
                return;
            }
            case 9: {
                TutorialFeedbackSheet sheet = (TutorialFeedbackSheet) this.target;
                int i = TutorialFeedbackSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // The callback runs before dismiss, while the sheet is still shown.
                sheet.onExtraOptionClick.invoke();
                sheet.dismiss();
                return;
            }
            case 10: {
                WithdrawConfirmationFragment fragment = (WithdrawConfirmationFragment) this.target;
                int i = WithdrawConfirmationFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                WithdrawConfirmationViewModel viewModel = fragment.getWithdrawViewModel();
                viewModel.getClass();
                LogEvent log = ((Event.EventFactory) null).clickEvent("submit");
                viewModel.eventChannel.send(log);
                // Uses the request held by the view model. Its source account id and amount go
                // straight to withdraw, and uiEvents runs the returned flow.
                WithdrawRequest withdrawRequest = viewModel.withdrawRequest;
                AccountId accountId = withdrawRequest.source.accountId;
                WithdrawRepository withdrawRepository = viewModel.withdrawRepository;
                Decimal decimal = withdrawRequest.amount;
                ResourceFlow resourceFlow = withdrawRepository.withdraw(accountId, decimal);
                viewModel.uiEvents.execute(resourceFlow);
                return;
            }
            default:
                // Any action outside 0 to 10 passes the target, cast to h, and the clicked view to
                // c.
                com.plaid.internal.h.c((com.plaid.internal.h) this.target, view);
                return;
        }
    }
}
