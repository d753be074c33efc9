/*
 * Shares one click listener class among several fragments and picks the action from the position
 * given at construction. Each numbered case casts the stored fragment to the type that case
 * expects, so the position must match the fragment or the cast fails. Most cases log a click event
 * through the fragment's view model and then send a value or Unit on one of its flows. The other
 * cases go back, show a confirmation sheet or call the coordinator. Positions outside 0 to 7 fall
 * to the default branch.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.minolia.douughapp.logging.Event;
import com.minolia.douughapp.main.AppCoordinator;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener3 implements View.OnClickListener {
    public final int position;
    public final Fragment fragment;

    public FragmentClickListener3(Fragment fragment, int i) {
        this.position = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.position;
        Fragment fragment = this.fragment;
        switch (i) {
            // Linked accounts screen: calls the shared coordinator's onAuConnectAccount with
            // LINKED_ACCOUNTS as the argument.
            case 0: {
                LinkedAccountsSelectionFragment linkedAccountsFragment = (LinkedAccountsSelectionFragment) fragment;
                int index = LinkedAccountsSelectionFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(linkedAccountsFragment, "this$0");
                ((AppCoordinator) linkedAccountsFragment.viewModel6.getValue()).onAuConnectAccount("LINKED_ACCOUNTS");
                return;
            }
            // Crop screen: logs a rotate click, then submits 90 to the view model's
            // rotationRequests.
            case 1: {
                CropImageFragment cropFragment = (CropImageFragment) fragment;
                int unset = CropImageFragment.UNSET;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                CropViewModel viewModel = cropFragment.getViewModel();
                viewModel.getClass();
                LogEvent event = ((Event.EventFactory) null).clickEvent("rotate");
                viewModel.eventLogger.log(event);
                viewModel.rotationRequests.submit(90);
                return;
            }
            // Direct deposit screen: hands the fragment to the shared back-press handling.
            case 2: {
                FundAccountDirectDepositFragment directDepositFragment = (FundAccountDirectDepositFragment) fragment;
                int index = FundAccountDirectDepositFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(directDepositFragment, "this$0");
                FragmentExtensions2.handleBackPress(directDepositFragment);
                return;
            }
            // Invest screen: logs the discover-shares click, then sends Unit on
            // discoverSharesEvents.
            case 3: {
                InvestJarFragment investFragment = (InvestJarFragment) fragment;
                int zeroIndex = InvestJarFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(investFragment, "this$0");
                InvestJarViewModel jarViewModel = investFragment.getJarViewModel();
                jarViewModel.getClass();
                LogEvent event = ((Event.EventFactory) null).clickEvent("discover-shares");
                jarViewModel.eventLogger.log(event);
                FlowFieldUtils.sendUnit(jarViewModel.discoverSharesEvents);
                return;
            }
            // Income step: shows a confirmation sheet whose action closes the shared
            // CreateJarViewModel. requireContext throws if the fragment is not attached.
            case 4: {
                CreatePortfolioProfileIncomeFragment incomeFragment = (CreatePortfolioProfileIncomeFragment) fragment;
                int index = CreatePortfolioProfileIncomeFragment.initialIndex;
                Intrinsics.checkNotNullParameter(incomeFragment, "this$0");
                Context context = incomeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ConfirmationBottomSheet confirmationSheet = ConfirmationSheets.create(context, new CloseViewModelAction((CreateJarViewModel) incomeFragment.sharedViewModel.getValue()));
                incomeFragment.navigator.show(confirmationSheet);
                return;
            }
            // KYC summary screen: logs two events in one call, a click named after the current
            // submit label and completed_kyc_documents, then branches on flowMode.
            case 5: {
                KycDocumentUploadSummaryFragment summaryFragment = (KycDocumentUploadSummaryFragment) fragment;
                int index = KycDocumentUploadSummaryFragment.NO_INDEX;
                Intrinsics.checkNotNullParameter(summaryFragment, "this$0");
                KycDocumentUploadSummaryViewModel summaryViewModel = summaryFragment.getSummaryViewModel();
                com.minolia.douughapp.logging.Event[] events = new com.minolia.douughapp.logging.Event[2];
                String value = (String) ((ValueHolder7) summaryViewModel.submitButtonLabel.getValue()).getValue();
                // Locale.US keeps the lowercasing the same on every device locale, so a label
                // SUBMIT always becomes submit.
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                String lowerCase = value.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                events[0] = ((Event.EventFactory) null).clickEvent(lowerCase);
                events[1] = ((Event.EventFactory) null).eventWithProperties("completed_kyc_documents");
                LogEvent event = ((Event.EventFactory) null).ofEvents(events);
                summaryViewModel.eventLogger.log(event);
                // The mode that maps to 1 only signals resultFlow. Every other mode fetches the
                // user with NETWORK_ONLY and submits that mapped request to uploadStateSource.
                switch (KycDocumentUploadSummaryViewModel.EnumOrdinalMaps.$SwitchMap$mdi$sdk$xz2[summaryViewModel.flowMode.ordinal()]) {
                    case 1:
                        FlowFieldUtils.sendUnit(summaryViewModel.resultFlow);
                        break;
                    default:
                        CachePolicy cachePolicy = CachePolicy.NETWORK_ONLY;
                        Flow request = FlowBuilder.mapData(summaryViewModel.userRepository.fetchUser(cachePolicy), ValueExtractor.INSTANCE);
                        summaryViewModel.uploadStateSource.submit(request);
                        break;
                }
                return;
            }
            // Profile tab: logs repayment_cards, then sends Unit on repaymentCardsEvents.
            case 6: {
                ProfileTabFragment profileFragment = (ProfileTabFragment) fragment;
                int placeholder = ProfileTabFragment.placeholder;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                ProfileTabViewModel profileViewModel = profileFragment.getProfileViewModel();
                profileViewModel.getClass();
                LogEvent event = ((Event.EventFactory) null).clickEvent("repayment_cards");
                profileViewModel.eventLogger.log(event);
                FlowFieldUtils.sendUnit(profileViewModel.repaymentCardsEvents);
                return;
            }
            // Transaction list: logs select_date, then submits the view model's current now value
            // to loadingState.
            case 7: {
                TradingTransactionListFragment listFragment = (TradingTransactionListFragment) fragment;
                int index = TradingTransactionListFragment.initialIndex;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                TradingTransactionListViewModel viewModel = listFragment.getViewModel();
                viewModel.getClass();
                LogEvent event = ((Event.EventFactory) null).clickEvent("select_date");
                viewModel.eventLogger.log(event);
                viewModel.loadingState.submit(viewModel.now.getValue());
                return;
            }
            // Any other position casts the fragment to another type and passes it, together with
            // the clicked view, to a static method of that type.
            default:
                com.plaid.internal.a0.a((com.plaid.internal.a0) fragment, v);
                return;
        }
    }
}
