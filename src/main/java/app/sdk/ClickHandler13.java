/*
 * Serves as one click listener for many screens. The constructor stores a target object and an
 * integer kind. On each click, the kind picks a branch that casts the target to the type that
 * branch expects and runs that screen's action. Several branches first track a named button-click
 * analytics event on the view model and then send an event or launch a request. If a target does
 * not match the type its kind expects, the click fails with a ClassCastException.
 */
package app.sdk;

import android.view.View;

import com.stripe.android.paymentsheet.PaymentSheetActivity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler13 implements View.OnClickListener
{
    /**
     * Selects the branch in onClick. Values 0 to 13 have their own branches, and any other value
     * falls to the payment sheet default.
     */
    public final int switching_field;
    /**
     * The object the chosen branch acts on. It may be a fragment, a view, a sheet, a callback or
     * an activity, depending on the kind.
     */
    public final Object this$0;


    public ClickHandler13(final Object ctor, final int kind)
    {
        this.switching_field = kind;
        this.this$0 = ctor;
    }

    @Override
    public final void onClick(final View view)
    {
        int kind = this.switching_field;
        Object target = this.this$0;
        // Each kind handles the click for a different screen
        switch (kind)
        {
            // Hands the press to the shared back-press handling for the fragment.
            case 0:
            {
                DismissibleFragment fragment = (DismissibleFragment) target;
                int stable = DismissibleFragment.stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensions2.handleBackPress(fragment);
                return;
            }
            // Runs the view's stored action callback.
            case 1:
            {
                CallToActionView actionView = (CallToActionView) target;
                int stable = CallToActionView.stable;
                Intrinsics.checkNotNullParameter(actionView, "this$0");
                actionView.onActionClick.invoke();
                return;
            }
            // Sends the close event of the info screen's lazily created view model.
            case 2:
            {
                InfoFragment fragment = (InfoFragment) target;
                int stable = InfoFragment.stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FlowFieldUtils.sendEvent(((InfoViewModel) fragment.viewModelLazy.getValue()).closeEvent);
                return;
            }
            // Closes the bottom sheet directly, without going through a view model.
            case 3:
            {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = (InfoBottomSheet) target;
                int stable = InfoBottomSheet.stable;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                sheet.dismiss();
                return;
            }
            case 4:
            {
                // Tracks a skip click, then marks activation as FINISHED. It does this in two
                // ways: a named update request to the user repository, and a post of the same step
                // to the view model's activation step holder.
                ActivationIntroFragment fragment = (ActivationIntroFragment) target;
                int stable = ActivationIntroFragment.stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivationIntroViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.ButtonClick.Companion) null).create("skip_for_now");
                viewModel.analytics.track(event);
                ActivationStep step = ActivationStep.FINISHED;
                UpdateRequest request = viewModel.userRepository.updateActivationStep(step);
                viewModel.requestRunner.run("update_user_activation_step", request);
                LiveDataUtils.post(viewModel.activationStep, step);
                return;
            }
            // Here the target is the click callback itself rather than a fragment, so the click
            // simply invokes it.
            case 5:
            {
                Function0 onInvestJarClicked = (Function0) target;
                int stable = InvestJarSection.stable;
                Intrinsics.checkNotNullParameter(onInvestJarClicked, "$onInvestJarClicked");
                onInvestJarClicked.invoke();
                return;
            }
            case 6:
            {
                // Tracks a save click, then reads the chosen amount and date. It fetches the jar,
                // using the cached copy when one exists, and chains the schedule save after that
                // fetch. Both steps run as one launched request.
                ScheduledTransferFragment fragment = (ScheduledTransferFragment) target;
                int stable = ScheduledTransferFragment.stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ScheduledTransferViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.ButtonClick.Companion) null).create("save");
                viewModel.analytics.track(event);
                CurrencyAmount amount = (CurrencyAmount) viewModel.amount.getValue();
                LocalDate date = (LocalDate) viewModel.date.getValue();
                // A picked day becomes that day at 12:00, for example any date maps to its noon
                // LocalDateTime. No picked date passes null on to the save.
                LocalDateTime time = date != null ? LocalDateTime.of(date, LocalTime.NOON) : null;
                FetchPolicy policy = FetchPolicy.CACHE_IF_PRESENT;
                RequestFlow request = RequestFlows.flatMap(RequestFlows.takeResult(viewModel.jarRepository.getJar(viewModel.jarId, policy), false), new SaveScheduleLambda(viewModel, amount, time));
                viewModel.requests.launch(request);
                return;
            }
            case 7:
            {
                // Forwards the current selection on the continue event. A click with nothing
                // selected throws IllegalStateException instead of sending null.
                SelectionFragment fragment = (SelectionFragment) target;
                int stable = SelectionFragment.stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SelectionViewModel viewModel = fragment.getViewModel();
                EventChannel continueEvent = viewModel.continueEvent;
                Object value = viewModel.selection.getValue();
                if (value == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                continueEvent.send(value);
                return;
            }
            case 8:
            {
                // The answer event is sent before the save request is launched. Saving then stores
                // ReferenceValues.DEFAULT.value for Yes and an empty string for any other answer.
                QuestionFragment fragment = (QuestionFragment) target;
                int stable = QuestionFragment.stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                QuestionViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.ButtonClick.Companion) null).create("next");
                viewModel.analytics.track(event);
                QuestionViewModel.Answer answer = (QuestionViewModel.Answer) viewModel.answer.getValue();
                // The next button is expected to be disabled while no answer exists, so reaching
                // here with null is treated as a broken state.
                if (answer == null) {
                    throw new IllegalStateException("Next button should be disabled when input missing".toString());
                }
                viewModel.answerEvent.send(answer);
                String code = answer == QuestionViewModel.Answer.Yes ? ReferenceValues.DEFAULT.value : "";
                RequestFlow request = viewModel.repository.saveAnswer(code);
                viewModel.requests.launch(request);
                return;
            }
            case 9:
            {
                // Tracks the click, then saves the selected option through the repository. An
                // empty selection throws before anything is saved.
                OptionFragment fragment = (OptionFragment) target;
                int stable = OptionFragment.stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                OptionViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.ButtonClick.Companion) null).create("next");
                viewModel.analytics.track(event);
                Object value = viewModel.selectedOption.getValue();
                if (value == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                ChoiceOption option = (ChoiceOption) value;
                RequestFlow request = viewModel.repository.saveOption(option);
                viewModel.requests.launch(request);
                return;
            }
            case 10:
            {
                // Tracks the help and support click and fires that event for the fragment to
                // handle.
                ProfileFragment fragment = (ProfileFragment) target;
                int stable = ProfileFragment.stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProfileViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.ButtonClick.Companion) null).create("help_and_support");
                viewModel.analytics.track(event);
                FlowFieldUtils.sendEvent(viewModel.helpAndSupportEvent);
                return;
            }
            case 11:
            {
                // Tracks the overflow click and fires the overflow event for the fragment to
                // handle.
                JarDetailFragment fragment = (JarDetailFragment) target;
                int stable = JarDetailFragment.stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                JarDetailViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.ButtonClick.Companion) null).create("overflow");
                viewModel.analytics.track(event);
                FlowFieldUtils.sendEvent(viewModel.overflowEvent);
                return;
            }
            case 12:
            {
                // Tracks the sell click and sends the view model's current stock on the sell
                // event.
                StockFragment fragment = (StockFragment) target;
                int stable = StockFragment.stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StockViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                AnalyticsEvent event = ((com.minolia.douughapp.logging.ButtonClick.Companion) null).create("sell-stock");
                viewModel.analytics.track(event);
                viewModel.sellStockEvent.send(viewModel.stock);
                return;
            }
            case 13:
            {
                // The confirm callback is optional. The dialog is dismissed whether or not one was
                // set, and dismissing allows state loss so a click after state saving does not
                // throw.
                ConfirmDialogFragment dialog = (ConfirmDialogFragment) target;
                int stable = ConfirmDialogFragment.stable;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Function0<Unit> onConfirm = dialog.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            default:
                // Every kind without its own branch lands here and treats the target as the
                // payment sheet activity.
                PaymentSheetActivity.s((PaymentSheetActivity) target, view);
                return;
        }
    }
}
