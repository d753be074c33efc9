/*
 * Single click listener that runs one of twelve actions, picked by an integer kind given at
 * construction. Each branch first casts the stored target to the fragment, dialog, callback or
 * keyboard it belongs to. Several branches track an analytics click event on the view model and
 * then emit a navigation or one-shot event. Others run an optional callback, trigger a back press
 * or start a refresh flow. The kind must match the target's type, or that branch's cast throws
 * ClassCastException.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler17 implements View.OnClickListener {
    /**
     * Values 0 to 10 have their own cases, and any other value sends the click to the payment
     * options activity.
     */
    public final int kind;
    public final Object target;

    public ClickHandler17(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                {
                    DebitCardsFragment fragment = (DebitCardsFragment) obj;
                    int stability = DebitCardsFragment.STABILITY;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    DebitCardsViewModel viewModel = fragment.requireViewModel();
                    AnalyticsEvent event = ((com.minolia.douughapp.logging.AnalyticsEvents.Companion) null).click("debit_cards");
                    viewModel.analytics.track(event);
                    // Reads the card summary currently held in the view model's state flow.
                    CardSummary value = (CardSummary) viewModel.cardState.flow.getValue();
                    // With no card loaded, only the analytics event is recorded and nothing is
                    // opened.
                    if (value != null) {
                        CardNavigationArgs args = new CardNavigationArgs(null, value.name, value.id, value.details, null, 48);
                        // The view model's events are reset before the card arguments are emitted,
                        // so the reset always runs ahead of this emission.
                        viewModel.events.reset();
                        viewModel.openCard.emit(args);
                    }
                    return;
                }
            case 1:
                {
                    CallbackDialogFragment dialog = (CallbackDialogFragment) obj;
                    int stability = CallbackDialogFragment.STABILITY;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // The confirm callback is optional, and the dialog is dismissed whether or not
                    // one is set.
                    Function0<Unit> onConfirm = dialog.onConfirm;
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                    // dismissAllowingStateLoss lets the dismiss go through even after the host has
                    // saved its state, where a plain dismiss would throw.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 2:
                {
                    InfoScreenFragment fragment = (InfoScreenFragment) obj;
                    int stability = InfoScreenFragment.STABILITY;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Hands the click to the shared back-press helper for this fragment; case 8
                    // does the same for the details screen.
                    FragmentExtensions2.handleBackPress(fragment);
                    return;
                }
            case 3:
                {
                    AccountRefreshFragment fragment = (AccountRefreshFragment) obj;
                    int stability = AccountRefreshFragment.STABILITY;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    AccountRefreshViewModel viewModel = fragment.requireViewModel();
                    ItemDetails value = (ItemDetails) viewModel.selectedItem.getValue();
                    // A refresh starts only when an item is selected and its id is non-null;
                    // otherwise the click does nothing.
                    if (value != null) {
                        String id = value.id;
                        if (id != null) {
                            // The refreshing flag is set to true before the fetch pipeline is
                            // built and launched.
                            viewModel.isRefreshing.setValue(Boolean.TRUE);
                            FetchPolicy policy = FetchPolicy.READ_THROUGH;
                            // Builds the pipeline: fetch with the READ_THROUGH policy, map each
                            // result together with the item id, and route errors to the error
                            // handler.
                            Flow flow = Flows.handleErrors(Flows.map(viewModel.repository.fetch(policy), new RefreshMapper(viewModel, id)), new RefreshErrorHandler(viewModel));
                            // doOnStart wraps the whole pipeline, and launchIn starts collecting
                            // it in the scope returned for this view model.
                            FlowLaunch.launchIn(Flows.doOnStart(new RefreshStartHandler(viewModel, null), flow), ViewModels.scope(viewModel));
                        }
                    }
                    return;
                }
            case 4:
                {
                    SearchFragment fragment = (SearchFragment) obj;
                    int stability = SearchFragment.STABILITY;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    SearchViewModel viewModel = fragment.getViewModel();
                    AnalyticsEvent event = ((com.minolia.douughapp.logging.AnalyticsEvents.Companion) null).click("clear");
                    viewModel.analytics.track(event);
                    // The clear click is tracked first, and then the search query is emptied.
                    viewModel.query.clear();
                    return;
                }
            case 5:
                {
                    // In this case the target is the callback itself rather than a fragment, and
                    // the click always passes SHARES to it.
                    Function1 onAuTodoClicked = (Function1) obj;
                    int stability = AuTodoListViewHolder.STABILITY;
                    Intrinsics.checkNotNullParameter(onAuTodoClicked, "$onAuTodoClicked");
                    onAuTodoClicked.invoke(InvestmentType.SHARES);
                    return;
                }
            case 6:
                {
                    GetStartedFragment fragment = (GetStartedFragment) obj;
                    int stability = GetStartedFragment.STABILITY;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    GetStartedViewModel viewModel = fragment.getViewModel();
                    AnalyticsEvent event = ((com.minolia.douughapp.logging.AnalyticsEvents.Companion) null).click("get-started");
                    viewModel.analytics.track(event);
                    // Fires the get-started one-shot event after tracking the click; case 7
                    // follows the same pattern for logout.
                    SingleEvents.send(viewModel.getStartedEvent);
                    return;
                }
            case 7:
                {
                    ProfileTabFragment fragment = (ProfileTabFragment) obj;
                    int stability = ProfileTabFragment.STABILITY;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ProfileTabViewModel viewModel = fragment.requireViewModel();
                    AnalyticsEvent event = ((com.minolia.douughapp.logging.AnalyticsEvents.Companion) null).click("logout");
                    viewModel.analytics.track(event);
                    SingleEvents.send(viewModel.logoutEvent);
                    return;
                }
            case 8:
                {
                    DetailsScreenFragment fragment = (DetailsScreenFragment) obj;
                    int stability = DetailsScreenFragment.STABILITY;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    FragmentExtensions2.handleBackPress(fragment);
                    return;
                }
            case 9:
                {
                    StocksJarAccountDetailsFragment fragment = (StocksJarAccountDetailsFragment) obj;
                    int stability = StocksJarAccountDetailsFragment.STABILITY;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    StocksJarAccountDetailsViewModel viewModel = fragment.getViewModel();
                    // Emits an info sheet whose title, body and button text are resolved from
                    // string resources, keyed by the stocks_jar_available_withdraw_info
                    // identifier. The remaining arguments are passed through exactly as written.
                    viewModel.infoSheet.emit(new InfoSheetArgs(viewModel.getString(R.string.stocks_jar_account_details_available_withdraw_title),
                            viewModel.getString(R.string.stocks_jar_account_details_available_withdraw_info),
                            viewModel.getString(R.string.got_it), "stocks_jar_available_withdraw_info", null, null, null, null,
                            false, 480));
                    return;
                }
            case 10:
                {
                    CurrencyKeyboard keyboard = (CurrencyKeyboard) obj;
                    int stability = CurrencyKeyboard.STABILITY;
                    Intrinsics.checkNotNullParameter(keyboard, "this$0");
                    // Feedback on the keyboard's feedback view runs first, and it runs even when
                    // no done callback is set.
                    ViewFeedback.perform(keyboard.feedbackView);
                    Function0<Unit> onDoneClick = keyboard.onDoneClick;
                    if (onDoneClick != null) {
                        onDoneClick.invoke();
                    }
                    return;
                }
            default:
                // Every kind outside 0 to 10 lands here and passes the activity and the clicked
                // view to its static handler.
                PaymentOptionsActivity.r((PaymentOptionsActivity) obj, view);
                return;
        }
    }
}
