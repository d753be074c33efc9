/*
 * Sends a click to one of nine screen actions, chosen by an integer fixed at construction, so one
 * listener class serves many views. The stored target is cast to the type that case expects and
 * checked for null. It is then used to log an analytics click and publish through a view model, to
 * invoke a callback, or to navigate. A kind paired with the wrong target type fails with
 * ClassCastException at click time, not at construction.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.widget.keyboard.NumericKeyboard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 through 7 each have their own case, and every other
     * value falls to the numeric-keyboard default.
     */
    public final int kind;

    /**
     * Object the chosen branch acts on; its runtime type must match the type that the case for
     * kind casts it to.
     */
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                BillTransactionDetailsFragment fragment = (BillTransactionDetailsFragment) obj;
                int stable = BillTransactionDetailsFragment.$stable;
                // Each branch rejects a null target up front, before any logging or publishing
                // happens.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BillTransactionDetailsViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.events.ClickEventFactory) null).create("track_bill_no");
                viewModel.eventLogger.log(event);
                ScheduleFrequency frequency = ScheduleFrequency.ONCE;
                // Builds a one-time bill action for the view model's current bill and publishes
                // it, so observers receive the ONCE frequency choice.
                BillAction action = viewModel.billActionFactory.create(viewModel.bill, frequency);
                viewModel.billActionEvents.publish(action);
                return;
            }
            case 1: {
                FundAccountDebitCardEntryFragment fragment = (FundAccountDebitCardEntryFragment) obj;
                int stable = FundAccountDebitCardEntryFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FundAccountDebitCardEntryViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.events.ClickEventFactory) null).create("transfer_fee_info");
                viewModel.eventLogger.log(event);
                // Fires the transfer-fee info event with no payload after the click is logged.
                FlowFieldUtils.trigger(viewModel.transferFeeInfoEvents);
                return;
            }
            case 2: {
                Function0 onSetupCryptoClicked = (Function0) obj;
                int stable = CryptoSetupSection.$stable;
                Intrinsics.checkNotNullParameter(onSetupCryptoClicked, "$onSetupCryptoClicked");
                // Here the target is the callback itself, so the click simply runs it.
                onSetupCryptoClicked.invoke();
                return;
            }
            case 3: {
                InvestJarFragment fragment = (InvestJarFragment) obj;
                int stable = InvestJarFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().onPrimaryActionClicked();
                return;
            }
            case 4: {
                CreatePortfolioProfileEmploymentStatusFragment fragment = (CreatePortfolioProfileEmploymentStatusFragment) obj;
                int stable = CreatePortfolioProfileEmploymentStatusFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EmploymentStatusViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.events.ClickEventFactory) null).create("next");
                viewModel.eventLogger.log(event);
                // A status must be selected before next is tapped: with no selection, the click is
                // already logged, nothing is published, and IllegalStateException propagates out
                // of onClick.
                StateChannel nextEvents = viewModel.nextEvents;
                Object value = viewModel.selectedStatus.getValue();
                if (value == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                nextEvents.publish(value);
                return;
            }
            case 5: {
                ProfileTabFragment fragment = (ProfileTabFragment) obj;
                int stable = ProfileTabFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProfileTabViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.events.ClickEventFactory) null).create("profile_picture");
                viewModel.eventLogger.log(event);
                FlowFieldUtils.trigger(viewModel.profilePictureEvents);
                return;
            }
            case 6: {
                ActionItemView itemView = (ActionItemView) obj;
                int stable = ActionItemView.$stable;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                itemView.onAction.invoke();
                return;
            }
            case 7: {
                InstrumentCategoriesFragment fragment = (InstrumentCategoriesFragment) obj;
                int stable = InstrumentCategoriesFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Navigates up from the categories fragment.
                FragmentNavigator.navigateUp(fragment);
                return;
            }
            default: {
                NumericKeyboard keyboard = (NumericKeyboard) obj;
                int stable = NumericKeyboard.$stable;
                Intrinsics.checkNotNullParameter(keyboard, "this$0");
                // Feedback is given before the listener runs, and it still happens when no done
                // listener is set.
                ViewFeedback.perform(keyboard.feedbackTarget);
                Function0<Unit> listener = keyboard.onDoneClicked;
                // onDoneClicked is optional; when it is null the tap gives feedback only.
                if (listener != null) {
                    listener.invoke();
                }
                return;
            }
        }
    }
}
