/*
 * A single click listener shared by many screens. The constructor stores a target object and a
 * kind number; onClick casts the target to the type that kind expects and runs that screen's
 * action. Most branches fetch the screen's view model, record a click with its tracker, and then
 * post or trigger an event the screen observes. A few branches act directly: going back, opening
 * chat, composing an email, or handing off to library handlers. Kind and target must be paired
 * correctly at construction, because a mismatched pair fails the cast only at click time.
 */
package app.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.Event;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher6 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 13 have dedicated cases, and every other value
     * falls through to the ArticleFragment handler.
     */
    public final int kind;
    /**
     * Receiver of the action. Its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;

    public ClickDispatcher6(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Only the resend-verification branch assigns this. It stays null when no profile is
        // available, so the check there fails fast.
        String email = null;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AuAutopilotConfirmationFragment fragment = (AuAutopilotConfirmationFragment) target;
                int stable = AuAutopilotConfirmationFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AutopilotConfirmationViewModel viewModel = fragment.getViewModel();
                // The click is tracked before the cancel event is posted, so it is recorded even
                // if observers tear the screen down in response.
                TrackingEvent event = ((Event.Factory) null).click("cancel");
                viewModel.tracker.track(event);
                viewModel.cancelEvent.post(null);
                return;
            }
            case 1: {
                OrderReplacementConfirmFragment fragment = (OrderReplacementConfirmFragment) target;
                int stable = OrderReplacementConfirmFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                OrderReplacementConfirmViewModel viewModel = fragment.getViewModel();
                TrackingEvent event = ((Event.Factory) null).click("order_card");
                viewModel.tracker.track(event);
                viewModel.confirmationEvent.post(viewModel.getString(R.string.order_new_card_confirmation_bottomsheet_message));
                return;
            }
            case 2: {
                OrderPadFragment fragment = (OrderPadFragment) target;
                int stable = OrderPadFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                OrderPadViewModel viewModel = fragment.getViewModel();
                // Reads the current choice from selectedOption, then tells the view model about
                // the switch before updating the state that observers watch.
                StateValue selected = viewModel.selectedOption;
                OrderPadOption value = (OrderPadOption) selected.getValue();
                OrderPadOptions options = viewModel.options;
                // Toggles between the two options
                if (Intrinsics.areEqual(value, options.primary)) {
                    viewModel.selectSecondary();
                    selected.setValue(options.secondary);
                } else {
                    viewModel.selectPrimary();
                    selected.setValue(options.primary);
                }
                return;
            }
            case 3: {
                FeaturedEtfSelectionFragment fragment = (FeaturedEtfSelectionFragment) target;
                int stable = FeaturedEtfSelectionFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This button only fires the continue event; no click is tracked here.
                LiveEvents.trigger(fragment.getViewModel().continueEvent);
                return;
            }
            case 4: {
                AuFundAccountTransferTypeFragment fragment = (AuFundAccountTransferTypeFragment) target;
                int stable = AuFundAccountTransferTypeFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Back navigation goes through the shared helper rather than closing the fragment
                // here.
                FragmentExtensions2.handleBackPress(fragment);
                return;
            }
            case 5: {
                CreateJarSummaryFragment fragment = (CreateJarSummaryFragment) target;
                int stable = CreateJarSummaryFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CreateJarSummaryViewModel viewModel = fragment.getViewModel();
                TrackingEvent event = ((Event.Factory) null).click("edit_investing_risk");
                viewModel.tracker.track(event);
                LiveEvents.trigger(viewModel.editRiskEvent);
                return;
            }
            case 6: {
                KycReviewFragment fragment = (KycReviewFragment) target;
                int stable = KycReviewFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The view model comes from the fragment's lazy delegate, which creates it on
                // first access.
                KycReviewViewModel viewModel = (KycReviewViewModel) fragment.viewModel$delegate.getValue();
                TrackingEvent event = ((Event.Factory) null).click("chat");
                viewModel.tracker.track(event);
                // After tracking, this opens Intercom's message composer so the user can chat.
                Intercom.Companion.client().displayMessageComposer();
                return;
            }
            case 7: {
                ProfileEditPersonalDetailsFragment fragment = (ProfileEditPersonalDetailsFragment) target;
                int stable = ProfileEditPersonalDetailsFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProfileEditPersonalDetailsViewModel viewModel = fragment.getViewModel();
                TrackingEvent event = ((Event.Factory) null).click("resend_verification_email");
                viewModel.tracker.track(event);
                // The email comes from the current user state. A missing profile or a missing
                // email throws IllegalStateException, so no request is ever sent without an
                // address.
                UserProfile profile = ValueReader.read(viewModel.userState);
                if (profile != null) {
                    email = profile.getEmail();
                }
                if (email == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                // The pending request is posted so the screen can observe its progress and result.
                PendingRequest request = viewModel.accountRepository.resendVerificationEmail(email);
                viewModel.requestEvent.post(request);
                return;
            }
            case 8: {
                PnplManualRepaymentFragment fragment = (PnplManualRepaymentFragment) target;
                int stable = PnplManualRepaymentFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PnplManualRepaymentViewModel viewModel = fragment.getViewModel();
                // Pay is posted only when repayment state exists and carries a payment method;
                // otherwise the click does nothing.
                RepaymentState value = (RepaymentState) viewModel.repayment.state.getValue();
                if (value != null) {
                    PaymentMethod paymentMethod = value.paymentMethod;
                    if (paymentMethod != null) {
                        viewModel.payEvent.post(paymentMethod);
                    }
                }
                return;
            }
            case 9: {
                InstrumentOrderPadFragment fragment = (InstrumentOrderPadFragment) target;
                int stable = InstrumentOrderPadFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Fires the order event directly, with no tracking.
                LiveEvents.trigger(fragment.getViewModel().orderEvent);
                return;
            }
            case 10: {
                TutorialFeedbackSheet sheet = (TutorialFeedbackSheet) target;
                int stable = TutorialFeedbackSheet.$stable;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                String string = sheet.getString(R.string.feedback_email_subject);
                // SENDTO with a bare mailto: URI limits the handlers to email apps, while the
                // recipient and subject travel as extras. The sheet is dismissed after the launch
                // attempt either way.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@support.example"});
                intent.putExtra("android.intent.extra.SUBJECT", string);
                FragmentExtensions2.startActivitySafely(sheet, intent);
                sheet.dismiss();
                return;
            }
            case 11: {
                WithdrawAmountInputFragment fragment = (WithdrawAmountInputFragment) target;
                int stable = WithdrawAmountInputFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                WithdrawAmountInputViewModel viewModel = fragment.getViewModel();
                TrackingEvent event = ((Event.Factory) null).click("clear");
                viewModel.tracker.track(event);
                // Tracks the clear click first, then empties the amount input.
                viewModel.amountInput.clear();
                return;
            }
            case 12:
                // Kinds 12 and 13 forward the click and view unchanged to handlers in the Plaid
                // library.
                com.plaid.internal.h.b((com.plaid.internal.h) target, view);
                return;
            case 13:
                com.plaid.internal.z6.a((com.plaid.internal.z6) target, view);
                return;
            default:
                // Every unlisted kind lands here, so the target must be an ArticleFragment.
                ArticleFragment.c((ArticleFragment) target, view);
                return;
        }
    }
}
