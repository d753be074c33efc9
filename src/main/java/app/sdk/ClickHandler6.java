/*
 * Routes a view click to one of twelve screen actions picked by the type code given at
 * construction, with a fallback for any other code. Each numbered case casts the stored target to
 * a particular fragment or view holder and checks that it is non-null. It then usually acts
 * through that screen's view model: most cases record a named analytics event before emitting a
 * one-shot UI event, toggling a boolean, saving a choice or submitting input. A target whose class
 * does not match its type code fails at the cast with ClassCastException.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.logging.ButtonEvents;
import com.stripe.android.stripe3ds2.views.InformationZoneView;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler6 implements View.OnClickListener {
    /**
     * Receiver of the click. Its runtime class must match the branch chosen by type, since each
     * branch casts it.
     */
    public final Object target;
    /**
     * Branch selector for onClick: 0 through 11 have dedicated cases, and every other value takes
     * the default branch.
     */
    public final int type;

    public ClickHandler6(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0: {
                DepositSweeperHelpFragment fragment = (DepositSweeperHelpFragment) obj;
                int stable = DepositSweeperHelpFragment.STABLE;
                // Throws NullPointerException on a null target before any view model access.
                Intrinsics.checkNotNullParameter(fragment, "");
                DepositSweeperHelpViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((ButtonEvents.Factory) null).create("previous_deposits");
                viewModel.analytics.track(event);
                MutableValue expanded = viewModel.previousDepositsExpanded;
                // Stores the negation of the current expanded flag, so each click flips the
                // previous-deposits section.
                expanded.setValue(!(Boolean) expanded.getValue());
                return;
            }
            case 1: {
                SpendingAccountManagementFragment fragment = (SpendingAccountManagementFragment) obj;
                int stable = SpendingAccountManagementFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "");
                SpendingAccountManagementViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((ButtonEvents.Factory) null).create("withdraw");
                viewModel.analytics.track(event);
                // Tracking happens first, and then the one-shot withdraw event fires for observers
                // of the view model.
                UiEvents.emit(viewModel.withdrawClicked);
                return;
            }
            case 2: {
                PaymentFragment fragment = (PaymentFragment) obj;
                int stable = PaymentFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "");
                PaymentViewModel viewModel = fragment.getViewModel();
                // Negates the value read from detailsExpanded and writes it to
                // detailsExpandedState. No analytics event is tracked here.
                viewModel.detailsExpandedState.setValue(!(Boolean) viewModel.detailsExpanded.getValue());
                return;
            }
            case 3: {
                FundAccountConfirmationFragment fragment = (FundAccountConfirmationFragment) obj;
                int stable = FundAccountConfirmationFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "");
                FundAccountConfirmationViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((ButtonEvents.Factory) null).create("transfer_fee_info");
                viewModel.analytics.track(event);
                UiEvents.emit(viewModel.transferFeeInfoClicked);
                return;
            }
            case 4: {
                BalanceCardViewHolder holder = (BalanceCardViewHolder) obj;
                int stable = BalanceCardViewHolder.STABLE;
                Intrinsics.checkNotNullParameter(holder, "");
                // Invokes the callback supplied to the holder. No view model or analytics are
                // involved.
                holder.onBalanceClick.invoke();
                return;
            }
            case 5: {
                CreatePortfolioJarRecommendationReadyFragment fragment = (CreatePortfolioJarRecommendationReadyFragment) obj;
                int stable = CreatePortfolioJarRecommendationReadyFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "");
                // This fragment exposes its view model only through viewModelLazy, so the lazy
                // holder is read and cast.
                CreatePortfolioJarRecommendationReadyViewModel viewModel = (CreatePortfolioJarRecommendationReadyViewModel) fragment.viewModelLazy.getValue();
                AnalyticsEvent event = ((ButtonEvents.Factory) null).create("next");
                viewModel.analytics.track(event);
                UiEvents.emit(viewModel.nextClicked);
                return;
            }
            case 6: {
                KycTaxObligationsPromptFragment fragment = (KycTaxObligationsPromptFragment) obj;
                int stable = KycTaxObligationsPromptFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "");
                KycTaxObligationsPromptViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((ButtonEvents.Factory) null).create("next");
                viewModel.analytics.track(event);
                KycTaxObligationsPromptViewModel.Input input = (KycTaxObligationsPromptViewModel.Input) viewModel.input.getValue();
                // Input must already be set. A null input throws IllegalStateException instead of
                // submitting, after the analytics event has already been tracked.
                if (input == null) {
                    throw new IllegalStateException("Next button should be disabled when input missing".toString());
                }
                viewModel.submitter.submit(input);
                return;
            }
            case 7: {
                PaySomeoneContactsListFragment fragment = (PaySomeoneContactsListFragment) obj;
                int stable = PaySomeoneContactsListFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "");
                UiEvents.emit(((PaySomeoneContactsListViewModel) fragment.viewModelLazy.getValue()).actionClicked);
                return;
            }
            case 8: {
                ProfileThemesFragment fragment = (ProfileThemesFragment) obj;
                int stable = ProfileThemesFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "");
                ProfileThemesViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((ButtonEvents.Factory) null).create("dark");
                viewModel.analytics.track(event);
                ThemeMode mode = ThemeMode.DARK;
                // Saves DARK to the preference before updating the selected theme, so both end up
                // holding DARK.
                viewModel.themePreference.save(mode);
                viewModel.selectedTheme.setValue(mode);
                return;
            }
            case 9: {
                PaymentModeSelectionFragment fragment = (PaymentModeSelectionFragment) obj;
                int stable = PaymentModeSelectionFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "");
                // Selects PAY_LATER directly, with no analytics event.
                fragment.getViewModel().selectedMode.setValue(PaymentMode.PAY_LATER);
                return;
            }
            case 10: {
                StocksJarAccountDetailsFragment fragment = (StocksJarAccountDetailsFragment) obj;
                int stable = StocksJarAccountDetailsFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "");
                StocksJarAccountDetailsViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((ButtonEvents.Factory) null).create("move-money");
                viewModel.analytics.track(event);
                UiEvents.emit(viewModel.moveMoneyClicked);
                return;
            }
            case 11: {
                StocksJarOverviewFragment fragment = (StocksJarOverviewFragment) obj;
                int stable = StocksJarOverviewFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "");
                // Sends the click through the fragment's back-press handling instead of a view
                // model.
                FragmentExtensions2.handleBackPress(fragment);
                return;
            }
            default:
                // Every other type value treats the target as an InformationZoneView and passes
                // it, with the clicked view, to the static c.
                InformationZoneView.c((InformationZoneView) obj, view);
                return;
        }
    }
}
