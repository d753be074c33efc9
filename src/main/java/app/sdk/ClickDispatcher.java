/*
 * Routes one View click to one of fifteen branches, chosen by kind, each acting on the object
 * stored as target. Kinds 0 to 13 have their own cases, and every other value goes to the default
 * branch. Each branch first casts target to the type that its kind expects. Several branches log a
 * named click event on the screen's view model before they emit a Unit or post a value through one
 * of its event streams; the rest hand straight off to a callback or a dialog. Kind and target are
 * fixed at construction, so each instance serves one kind of click.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;

import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.Event;

import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

/** Click listener shared by several screens; {@code kind} selects which handler runs for {@code target}. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick and never changes after construction.
     */
    public final int kind;
    /**
     * The runtime type must match what kind expects; for example, kind 0 needs an
     * AuAutopilotConfigureFragment. A mismatch throws ClassCastException at click time, and a null
     * target fails the non-null check in kinds 0 to 12.
     */
    public final Object target;

    /**
     * The parameter order is target first and then kind, the reverse of the field order.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AuAutopilotConfigureFragment configureFragment = (AuAutopilotConfigureFragment) obj;
                int defaultFlag = AuAutopilotConfigureFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(configureFragment, "this$0");
                AutopilotConfigureViewModel autopilotConfigureViewModel = configureFragment.getAutopilotViewModel();
                TrackingEvent portfolioEvent = ((Event.EventFactory) null).clickEvent("portfolio");
                // The log is written before cancelEvents receives its Unit; kinds 1, 7 and 12 keep
                // the same order of log first, then signal.
                autopilotConfigureViewModel.analytics.log(portfolioEvent);
                FlowFieldUtils.sendUnit(autopilotConfigureViewModel.cancelEvents);
                return;
            case 1:
                AutopilotHubFragment hubFragment = (AutopilotHubFragment) obj;
                int initialOffset = AutopilotHubFragment.INITIAL_OFFSET;
                Intrinsics.checkNotNullParameter(hubFragment, "this$0");
                PrefsViewModel autopilotViewModel = hubFragment.getAutopilotViewModel();
                TrackingEvent overflowEvent = ((Event.EventFactory) null).clickEvent("overflow");
                autopilotViewModel.analytics.log(overflowEvent);
                FlowFieldUtils.sendUnit(autopilotViewModel.overflowEvents);
                return;
            case 2:
                ChangeCardPinSuccessFragment pinSuccessFragment = (ChangeCardPinSuccessFragment) obj;
                int initialState = ChangeCardPinSuccessFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(pinSuccessFragment, "this$0");
                ChangeCardPinSuccessViewModel pinSuccessViewModel = pinSuccessFragment.getPinSuccessViewModel();
                // Unboxes the Boolean held in the logger state. True logs "done" and signals
                // activatedFlow, while false logs "add_money" and signals messageFlow. A null
                // inside the state throws NullPointerException on unboxing.
                if (((Boolean) ((ValueState) pinSuccessViewModel.logger.getValue()).getValue()).booleanValue()) {
                    EventLogger doneAnalytics = pinSuccessViewModel.analytics;
                    doneAnalytics.log(((Event.EventFactory) null).clickEvent("done"));
                    FlowFieldUtils.sendUnit(pinSuccessViewModel.activatedFlow);
                    return;
                }
                EventLogger addMoneyAnalytics = pinSuccessViewModel.analytics;
                addMoneyAnalytics.log(((Event.EventFactory) null).clickEvent("add_money"));
                FlowFieldUtils.sendUnit(pinSuccessViewModel.messageFlow);
                return;
            case 3:
                OrderPadConfirmationFragment confirmationFragment = (OrderPadConfirmationFragment) obj;
                int zero = OrderPadConfirmationFragment.ZERO;
                Intrinsics.checkNotNullParameter(confirmationFragment, "this$0");
                OrderPadConfirmationViewModel viewModel = confirmationFragment.getViewModel();
                TrackingEvent submitEvent = ((Event.EventFactory) null).clickEvent("submit");
                viewModel.analytics.log(submitEvent);
                // Cancels any in-flight polling before the exchange order is created; a null job
                // means there is nothing to cancel.
                CancellableTask job = viewModel.pollingJob;
                if (job != null) {
                    job.cancel(null);
                }
                ExchangeOrderRequest exchangeOrderRequest = viewModel.confirmationEntryRequest;
                AssetCode sourceAssetCode = exchangeOrderRequest.sourceAssetCode;
                AssetCode cryptoAssetCode = exchangeOrderRequest.cryptoAssetCode;
                // Buying crypto with fiat when the source asset is the crypto being exchanged.
                AssetType assetType = Intrinsics.areEqual(sourceAssetCode, cryptoAssetCode) ? AssetType.CURRENCY : AssetType.CRYPTO;
                // For example, source and crypto codes both BTC give CURRENCY, while source AUD
                // with crypto BTC gives CRYPTO.
                AssetCode assetCode = exchangeOrderRequest.currencyAssetCode;
                Intrinsics.checkNotNullParameter(assetCode, "assetCode");
                String value = exchangeOrderRequest.currencyAmount;
                Intrinsics.checkNotNullParameter(value, "amount");
                // The fiat side always uses precision 2. new BigDecimal throws
                // NumberFormatException when currencyAmount is not a decimal string such as
                // "25.50".
                CurrencyPair currencyPair = new CurrencyPair(AssetType.CURRENCY, assetCode, new BigDecimal(value), 2);
                Intrinsics.checkNotNullParameter(cryptoAssetCode, "assetCode");
                String cryptoAmount = exchangeOrderRequest.cryptoAmount;
                Intrinsics.checkNotNullParameter(cryptoAmount, "amount");
                int precision = exchangeOrderRequest.cryptoPrecision;
                // Precision must be positive: 8 passes, while 0 or -1 throws before any pair or
                // request is built.
                if (precision <= 0) {
                    throw new IllegalArgumentException("createCrypto needs a precision > 0".toString());
                }
                CurrencyPair currencyPair2 = new CurrencyPair(AssetType.CRYPTO, cryptoAssetCode, new BigDecimal(cryptoAmount), precision);
                // Arguments go in this order: the crypto pair, then the fiat pair, then the chosen
                // asset type. The returned Flow is not collected here; it is posted to
                // destinationTrigger for its observers.
                Flow orderCacheRequest = viewModel.cryptoRepository.createExchangeOrder(exchangeOrderRequest.orderId, currencyPair2, currencyPair, assetType);
                viewModel.destinationTrigger.post(orderCacheRequest);
                return;
            case 4:
                FeaturedEtfProviderFragment etfProviderFragment = (FeaturedEtfProviderFragment) obj;
                int defaultPosition = FeaturedEtfProviderFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(etfProviderFragment, "this$0");
                // Only dismisses the sheet and logs nothing.
                etfProviderFragment.dismiss();
                return;
            case 5:
                AuFundAccountConfirmationFragment fundAccountFragment = (AuFundAccountConfirmationFragment) obj;
                int flagNone = AuFundAccountConfirmationFragment.FLAG_NONE;
                Intrinsics.checkNotNullParameter(fundAccountFragment, "this$0");
                AuFundAccountConfirmationViewModel viewModel2 = fundAccountFragment.getViewModel();
                // Builds a fee info sheet from string resources and posts it through
                // mutableErrorState; this branch logs no click event.
                InfoSheetContent content = new InfoSheetContent(viewModel2.getString(R.string.fund_account_feeinfo_tax_title), viewModel2.getString(R.string.fund_account_feeinfo_tax), viewModel2.getString(R.string.got_it), "fund_account_debit_fee_w8", R.drawable.ic_feeinfo, null, null, null, false, 480);
                viewModel2.mutableErrorState.post(content);
                return;
            case 6:
                BalanceSectionViewHolder balanceSectionViewHolder = (BalanceSectionViewHolder) obj;
                int viewType = BalanceSectionViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(balanceSectionViewHolder, "this$0");
                // Runs the holder's stored callback without logging anything.
                balanceSectionViewHolder.onPrimaryAction.invoke();
                return;
            case 7:
                CreateJarSummaryFragment jarSummaryFragment = (CreateJarSummaryFragment) obj;
                int defaultId = CreateJarSummaryFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(jarSummaryFragment, "this$0");
                CreateJarSummaryViewModel viewModel3 = jarSummaryFragment.getViewModel();
                TrackingEvent editAmountEvent = ((Event.EventFactory) null).clickEvent("edit_amount");
                viewModel3.analytics.log(editAmountEvent);
                FlowFieldUtils.sendUnit(viewModel3.editAmountEvents);
                return;
            case 8:
                KycPassportNumberFragment passportFragment = (KycPassportNumberFragment) obj;
                int placeholder = KycPassportNumberFragment.placeholder;
                Intrinsics.checkNotNullParameter(passportFragment, "this$0");
                KycPassportNumberViewModel viewModel4 = passportFragment.getViewModel();
                TrackingEvent nextEvent = ((Event.EventFactory) null).clickEvent("next");
                viewModel4.analytics.log(nextEvent);
                // A null or empty number skips the state update and reaches the
                // IllegalStateException below, rather than returning quietly.
                String passportNumber = (String) viewModel4.passportNumber.getValue();
                if (!(passportNumber == null || passportNumber.length() == 0)) {
                    DetailItem currentItem = (DetailItem) viewModel4.passportNumberState.getValue();
                    // With no current state, a default DetailItem serves as the base, so copy
                    // always has something to copy from.
                    if (currentItem == null) {
                        currentItem = new DetailItem(null, null, 127);
                    }
                    // The copy keeps the base item's other fields and places the passport number
                    // in the fourth slot.
                    DetailItem detailState = DetailItem.copy(currentItem, null, null, null, passportNumber, null, 79);
                    viewModel4.passportNumberState.post(detailState);
                    return;
                }
                throw new IllegalStateException("Next button should be disabled when input missing".toString());
            case 9:
                ProfileLegalInfoFragment legalInfoFragment = (ProfileLegalInfoFragment) obj;
                int legalInitialValue = ProfileLegalInfoFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(legalInfoFragment, "this$0");
                StringViewModel viewModel5 = legalInfoFragment.getViewModel();
                TrackingEvent disclaimersEvent = ((Event.EventFactory) null).clickEvent("disclaimers");
                viewModel5.analytics.log(disclaimersEvent);
                viewModel5.urlOpener.open("https://www.moneyapp.example/disclaimers");
                return;
            case 10:
                // Here target is a plain callback, not a fragment, and the click simply invokes
                // it.
                Callback onSeeAccountDetailsClicked = (Callback) obj;
                int layoutId = BalanceViewHolder.LAYOUT_ID;
                Intrinsics.checkNotNullParameter(onSeeAccountDetailsClicked, "$onSeeAccountDetailsClicked");
                onSeeAccountDetailsClicked.invoke();
                return;
            case 11:
                PnplEditBottomSheetFragment pnplEditFragment = (PnplEditBottomSheetFragment) obj;
                int pnplDefaultValue = PnplEditBottomSheetFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(pnplEditFragment, "this$0");
                PnplEditViewModel viewModel6 = pnplEditFragment.getViewModel();
                // Posts updatedValue as it stands at click time; this branch logs nothing.
                viewModel6.updateEvents.post(viewModel6.updatedValue);
                return;
            case 12:
                TransferConfirmationFragment transferFragment = (TransferConfirmationFragment) obj;
                int transferInitialValue = TransferConfirmationFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(transferFragment, "this$0");
                TransferConfirmationViewModel viewModel7 = transferFragment.getViewModel();
                TrackingEvent feeInfoEvent = ((Event.EventFactory) null).clickEvent("fee_info");
                viewModel7.analytics.log(feeInfoEvent);
                // Follows the same pattern as kind 5 but with withdrawal fee strings, posted
                // through confirmClicks after fee_info is logged.
                InfoSheetContent content2 = new InfoSheetContent(viewModel7.getString(R.string.transfer_funds_confirmation_portfolio_withdrawal_fee_info_title), viewModel7.getString(R.string.transfer_funds_confirmation_portfolio_withdrawal_fee_info_message), viewModel7.getString(R.string.got_it), "portfolio_jar_withdraw_fee_flyup", R.drawable.ic_withdrawal_fee, null, null, null, false, 480);
                viewModel7.confirmClicks.post(content2);
                return;
            case 13:
                // Passes the cast target and the clicked view straight on, with no null check
                // first.
                com.plaid.internal.y1.a((com.plaid.internal.y1) obj, view);
                return;
            default:
                // Catches every kind not listed, including negative values and values above 13. An
                // unexpected kind paired with a target of another type throws ClassCastException
                // here.
                ArticleFragment.m((ArticleFragment) obj, view);
                return;
        }
    }
}
