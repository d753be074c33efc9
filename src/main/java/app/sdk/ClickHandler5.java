/*
 * One click listener serves many screens. The constructor stores a target object and a kind
 * number, and onClick casts the target to the type that kind expects and runs that screen's
 * action. Most branches log a click event through the view model's logger and then push a value or
 * a Unit signal into one of its channels or flows. The others run a stored callback or a
 * back-press helper. Only the code that builds the listener pairs a kind with its target, so a
 * mismatched pair fails with a ClassCastException when the view is clicked, not when the listener
 * is made.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

import android.view.View;

import com.minolia.douughapp.logging.Event;

import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public final class ClickHandler5 implements View.OnClickListener {
    /**
     * Target of the click. Its expected type depends on kind: a fragment, a view holder, a bottom
     * sheet, or a plain Function0 for kind 11.
     */
    public final Object forwarders;
    /**
     * Selects the branch in onClick. The values 0 to 12 have their own cases, and any other value
     * falls to the order type picker branch.
     */
    public final int kind;

    public ClickHandler5(Object object, int i) {
        this.kind = i;
        this.forwarders = object;
    }

    @Override
    public final void onClick(View it) {
        int i = this.kind;
        Object obj = this.forwarders;
        switch (i) {
            case 0:
                AuAutopilotAddFragment auAutopilotAddFragment = (AuAutopilotAddFragment) obj;
                int i2 = AuAutopilotAddFragment.defaultIndex;
                AuAutopilotAddViewModel viewModel = auAutopilotAddFragment.getViewModel();
                LogEvent nextEvent = Event.EventFactory.clickEvent("next");
                viewModel.logger.log(nextEvent);
                // Sends a copy of the current items list, made with toList, as the result, so
                // later changes to the items state do not alter what was sent.
                viewModel.resultState.send(CollectionsKt.toList((Iterable) viewModel.itemsState.sendChannel.getValue()));
                return;
            case 1:
                RoundUpsViewHolder roundUpsViewHolder = (RoundUpsViewHolder) obj;
                int i3 = RoundUpsViewHolder.index;
                // Kind 1 only runs the view holder's stored callback and logs no event.
                roundUpsViewHolder.callback.invoke();
                return;
            case 2:
                SpendingAccountManagementFragment spendingAccountManagementFragment = (SpendingAccountManagementFragment) obj;
                int i4 = SpendingAccountManagementFragment.initialValue;
                SpendingAccountManagementViewModel spendingViewModel = spendingAccountManagementFragment.getSpendingViewModel();
                LogEvent statementsEvent = Event.EventFactory.clickEvent("statements");
                spendingViewModel.logger.log(statementsEvent);
                // After the statements click is logged, a Unit signal is emitted on
                // statementsState.
                FlowFieldUtils.sendUnit(spendingViewModel.statementsState);
                return;
            case 3:
                CryptoCarouselFragment cryptoCarouselFragment = (CryptoCarouselFragment) obj;
                int i5 = CryptoCarouselFragment.DEFAULT_VALUE;
                // Kinds 3 and 5 both hand their fragment to the same back-press helper.
                FragmentExtensions2.handleBackPress(cryptoCarouselFragment);
                return;
            case 4:
                GoodmentsWelcomeFragment goodmentsWelcomeFragment = (GoodmentsWelcomeFragment) obj;
                int i6 = GoodmentsWelcomeFragment.DEFAULT_PADDING_TOP;
                // The goodmentsViewModel value is cast to GoodmentsWelcomeViewModel. Any other type
                // throws here.
                FlowFieldUtils.sendUnit(((GoodmentsWelcomeViewModel) goodmentsWelcomeFragment.goodmentsViewModel.getValue()).stateFlow);
                return;
            case 5:
                InsightsReportListFragment insightsReportListFragment = (InsightsReportListFragment) obj;
                int i7 = InsightsReportListFragment.initialPosition;
                FragmentExtensions2.handleBackPress(insightsReportListFragment);
                return;
            case 6:
                PortfolioJarInvestingExperienceFragment portfolioJarInvestingExperienceFragment = (PortfolioJarInvestingExperienceFragment) obj;
                int i8 = PortfolioJarInvestingExperienceFragment.DEFAULT_INDEX;
                CreatePortfolioJarInvestingExperienceViewModel viewModel2 = portfolioJarInvestingExperienceFragment.getViewModel();
                LogEvent experienceNextEvent = Event.EventFactory.clickEvent("next");
                viewModel2.logger.log(experienceNextEvent);
                EventChannel events = viewModel2.mutableEvents;
                Object value = viewModel2.selectedExperience.getValue();
                // selectedExperience must hold a value by the time next is clicked. A null throws
                // IllegalStateException and nothing is sent, although the click event above has
                // already been logged.
                if (value == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                events.send(value);
                return;
            case 7:
                JarManagementFragment jarManagementFragment = (JarManagementFragment) obj;
                int i9 = JarManagementFragment.NO_FLAGS;
                JarManagementViewModel viewModel3 = jarManagementFragment.getViewModel();
                // Kind 7 logs two events as one: the add_goal click and an initiated_edit_jar
                // event whose Edit Option property is Add Goal.
                LogEvent ofEvents = Event.EventFactory.ofEvents(Event.EventFactory.clickEvent("add_goal"), Event.EventFactory.eventWithProperties("initiated_edit_jar", new Pair<>("Edit Option", "Add Goal")));
                viewModel3.logger.log(ofEvents);
                // Sends the view model's jarId into bsbNumberState.
                viewModel3.bsbNumberState.send(viewModel3.jarId);
                return;
            case 8:
                KycSummaryFragment kycSummaryFragment = (KycSummaryFragment) obj;
                int i10 = KycSummaryFragment.EMPTY_FLAG;
                KycSummaryViewModel summaryViewModel = kycSummaryFragment.getSummaryViewModel();
                LogEvent editDobEvent = Event.EventFactory.clickEvent("edit_dob");
                summaryViewModel.logger.log(editDobEvent);
                // When kycStateFlow is true, the click is logged but nothing is signalled. Only a
                // false state emits on employmentVisible. The value is unboxed, so a null state
                // throws.
                if (((Boolean) summaryViewModel.kycStateFlow.getValue()).booleanValue()) {
                    return;
                }
                FlowFieldUtils.sendUnit(summaryViewModel.employmentVisible);
                return;
            case 9:
                PaySomeoneConfirmationFragment paySomeoneConfirmationFragment = (PaySomeoneConfirmationFragment) obj;
                int i11 = PaySomeoneConfirmationFragment.ZERO;
                PaySomeoneConfirmationViewModel confirmationViewModel = paySomeoneConfirmationFragment.getConfirmationViewModel();
                // Kind 9 logs no event. It builds the transfer flow from the view model's contact
                // name, account id, amount and description, then sends the flow object itself to
                // transferState.
                Flow transfer = confirmationViewModel.transfersRepository.createTransfer(confirmationViewModel.contactName, confirmationViewModel.accountId, confirmationViewModel.amount, confirmationViewModel.description);
                confirmationViewModel.transferState.send(transfer);
                return;
            case 10:
                RemoveRepaymentCardBottomSheet removeRepaymentCardBottomSheet = (RemoveRepaymentCardBottomSheet) obj;
                int i12 = RemoveRepaymentCardBottomSheet.zero;
                // Runs the removal callback first and dismisses the bottom sheet afterwards.
                removeRepaymentCardBottomSheet.onRemove.invoke();
                removeRepaymentCardBottomSheet.dismiss();
                return;
            case 11:
                Function0 function0 = (Function0) obj;
                int i13 = FundButtonCard.index;
                // Kind 11 takes a bare Function0 as its target and only invokes it.
                function0.invoke();
                return;
            case 12:
                SplashFragment splashFragment = (SplashFragment) obj;
                Map<Integer, Pair<Float, Float>> map = SplashFragment.viewBiasMap;
                WelcomeViewModel viewModel4 = splashFragment.getViewModel();
                LogEvent loginEvent = Event.EventFactory.clickEvent("login");
                viewModel4.logger.log(loginEvent);
                // The login click sends a Unit signal on carouselPage.
                FlowFieldUtils.sendUnit(viewModel4.carouselPage);
                return;
            default:
                // Any kind not matched above, negative values included, lands here and casts the
                // target to the order type picker fragment.
                InstrumentOrderTypePickerFragment instrumentOrderTypePickerFragment = (InstrumentOrderTypePickerFragment) obj;
                int i14 = InstrumentOrderTypePickerFragment.DEFAULT_VALUE;
                InstrumentOrderTypePickerViewModel parentViewModel = instrumentOrderTypePickerFragment.getParentViewModel();
                LogEvent marketOrderEvent = Event.EventFactory.clickEvent("market-order");
                parentViewModel.logger.log(marketOrderEvent);
                EventChannel mutableTitle = parentViewModel.mutableTitle;
                // order types 0-2 are buys, 3-5 are sells
                int ordinal = parentViewModel.orderType.ordinal();
                OrderType status;
                // Example: ordinal 4 fails the first test, passes the second and becomes
                // MARKET_SELL, while ordinal 1 becomes MARKET_BUY. Any ordinal above 5 throws
                // NoWhenBranchMatchedException.
                if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                    if (ordinal != 3 && ordinal != 4 && ordinal != 5) {
                        throw new NoWhenBranchMatchedException();
                    }
                    status = OrderType.MARKET_SELL;
                } else {
                    status = OrderType.MARKET_BUY;
                }
                // Sends the chosen market order type on mutableTitle.
                mutableTitle.send(status);
                return;
        }
    }
}
