/*
 * Routes a click to one of eleven actions, chosen by the integer kind given at construction, and
 * casts the stored target to the type that kind needs. Kinds 0 to 9 each have their own action:
 * invoking a callback, launching an email intent, logging an analytics click and then opening a
 * help page or signalling a view model's event flow, dismissing a sheet, or toggling a watchlist
 * entry. Any other kind goes to the default branch, which passes the target and the clicked view
 * to a static method. The target's runtime type must match its kind, or the cast throws
 * ClassCastException.
 */
package app.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.minolia.douughapp.logging.AnalyticsEvents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher9 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 9 are handled explicitly and every other value goes to
     * the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on, such as a Function0 for kind 0 or a
     * ShimmerPlaceholderViewHolder for kind 3.
     */
    public final Object target;

    public ClickDispatcher9(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Function0 function0 = (Function0) obj;
                // Throws if the target is null, before the callback runs; every other numbered
                // branch checks its target the same way.
                Intrinsics.checkNotNullParameter(function0, "$onSeeAccountDetailsClicked");
                function0.invoke();
                return;
            case 1:
                ErrorBottomSheetFragment errorBottomSheetFragment = (ErrorBottomSheetFragment) obj;
                Intrinsics.checkNotNullParameter(errorBottomSheetFragment, "this$0");
                String region = ((ErrorBottomSheetViewModel) errorBottomSheetFragment.viewModel.getValue()).region;
                Intrinsics.checkNotNullParameter(region, "region");
                // Picks the recipient by region: "AU" and "US" each map to their own address, and
                // any other region gets the default one.
                String str = Intrinsics.areEqual(region, "AU") ? "help.au@app.example" : Intrinsics.areEqual(region, "US") ? "support@partnerbank.example" : "help@app.example";
                // Using SENDTO with a bare mailto: URI limits the chooser to email apps, and the
                // recipient goes in EXTRA_EMAIL as a one-element array.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{str});
                intent.putExtra("android.intent.extra.SUBJECT", (String) null);
                FragmentExtensions2.startActivitySafely(errorBottomSheetFragment, intent);
                return;
            case 2:
                FundAccountDirectDepositFragment fundAccountDirectDepositFragment = (FundAccountDirectDepositFragment) obj;
                Intrinsics.checkNotNullParameter(fundAccountDirectDepositFragment, "this$0");
                SalarySweeperDetailsViewModel viewModel = fundAccountDirectDepositFragment.getViewModel();
                // The click event goes to the view model's logger first, and only then is the help
                // article opened through its urlOpener.
                LogEvent logEvent = ((AnalyticsEvents.EventFactory) null).clickEvent("see_external_funding_limits");
                EventLogger eventLogger = viewModel.eventLogger;
                eventLogger.log(logEvent);
                viewModel.urlOpener.open("https://help.app.example/hc/en-us/articles/4403600909839-Linking-your-account-to-Venmo-PayPal-Cash-App");
                return;
            case 3:
                ShimmerPlaceholderViewHolder shimmerPlaceholderViewHolder = (ShimmerPlaceholderViewHolder) obj;
                Intrinsics.checkNotNullParameter(shimmerPlaceholderViewHolder, "this$0");
                // Invokes the holder's callback with null, so that callback must accept a null
                // argument.
                shimmerPlaceholderViewHolder.callback.invoke(null);
                return;
            case 4:
                CreateJarEditGoalSummaryFragment createJarEditGoalSummaryFragment = (CreateJarEditGoalSummaryFragment) obj;
                Intrinsics.checkNotNullParameter(createJarEditGoalSummaryFragment, "this$0");
                EditGoalSummaryViewModel goalViewModel = createJarEditGoalSummaryFragment.getGoalViewModel();
                LogEvent logEvent2 = ((AnalyticsEvents.EventFactory) null).clickEvent("edit_amount");
                EventLogger eventLogger2 = goalViewModel.eventLogger;
                eventLogger2.log(logEvent2);
                // Sends a Unit signal on the dateEvents flow, so observers of that flow get an
                // event with no data.
                FlowFieldUtils.sendUnit(goalViewModel.dateEvents);
                return;
            case 5:
                ProfileTabFragment profileTabFragment = (ProfileTabFragment) obj;
                Intrinsics.checkNotNullParameter(profileTabFragment, "this$0");
                ProfileTabViewModel profileViewModel = profileTabFragment.getProfileViewModel();
                LogEvent logEvent3 = ((AnalyticsEvents.EventFactory) null).clickEvent("security");
                EventLogger eventLogger3 = profileViewModel.eventLogger;
                eventLogger3.log(logEvent3);
                FlowFieldUtils.sendUnit(profileViewModel.securityState);
                return;
            case 6:
                CallbackBottomSheetFragment callbackBottomSheetFragment = (CallbackBottomSheetFragment) obj;
                Intrinsics.checkNotNullParameter(callbackBottomSheetFragment, "this$0");
                Function0<Unit> onDismiss = callbackBottomSheetFragment.onDismiss;
                // With no onDismiss callback set, only the dismissal happens; when one is set, it
                // runs before the sheet is dismissed.
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
                // Dismissing with state loss allowed avoids the exception that a plain dismiss
                // throws after the fragment's state has been saved.
                callbackBottomSheetFragment.dismissAllowingStateLoss();
                return;
            case 7:
                PnplCreateAmountFragment pnplCreateAmountFragment = (PnplCreateAmountFragment) obj;
                Intrinsics.checkNotNullParameter(pnplCreateAmountFragment, "this$0");
                FlowFieldUtils.sendUnit(((CreateViewModel) pnplCreateAmountFragment.viewModelLazy.getValue()).pendingEvents);
                return;
            case 8:
                InstrumentDetailsFragment instrumentDetailsFragment = (InstrumentDetailsFragment) obj;
                Intrinsics.checkNotNullParameter(instrumentDetailsFragment, "this$0");
                InstrumentDetailsViewModel detailsViewModel = instrumentDetailsFragment.getDetailsViewModel();
                LogEvent logEvent4 = ((AnalyticsEvents.EventFactory) null).clickEvent("watchlist");
                EventLogger eventLogger4 = detailsViewModel.eventLogger;
                eventLogger4.log(logEvent4);
                // Nothing more happens unless both the current symbol and the current watchlist
                // flag are known; if either is null, the click only logs.
                String symbol = (String) detailsViewModel.symbolFlow.getValue();
                if (symbol != null) {
                    Boolean watchlisted = (Boolean) detailsViewModel.watchlistState.stateFlow.getValue();
                    if (watchlisted != null) {
                        // Sends the inverted flag, so an entry with watchlisted true is set to
                        // false and one with false is set to true, while the callback receives the
                        // old value.
                        Subscription subscription = FlowBuilder.subscribe(detailsViewModel.instrumentRepository.setWatchlisted(symbol, !watchlisted.booleanValue()), new WatchlistToggledCallback(watchlisted.booleanValue()));
                        // Keeps the returned subscription in the view model's indicatorStore
                        // rather than dropping it.
                        detailsViewModel.indicatorStore.add(subscription);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                PendingPortfolioTransactionInfoBottomSheetDialogFragment pendingPortfolioTransactionInfoBottomSheetDialogFragment = (PendingPortfolioTransactionInfoBottomSheetDialogFragment) obj;
                Intrinsics.checkNotNullParameter(pendingPortfolioTransactionInfoBottomSheetDialogFragment, "this$0");
                pendingPortfolioTransactionInfoBottomSheetDialogFragment.dismissAllowingStateLoss();
                return;
            default:
                // Reached for any kind outside 0 to 9, so the target must then be of the type this
                // static call takes.
                com.plaid.internal.s.b((com.plaid.internal.s) obj, view);
                return;
        }
    }
}
