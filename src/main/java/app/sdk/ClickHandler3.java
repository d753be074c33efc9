/*
 * One click listener serves several screens: the kind set at construction picks a branch, and
 * target is cast to the type that branch expects. Each branch null-checks the target, then acts
 * through it or its view model. Many branches log a click event and then emit a signal or push a
 * value. Some branches dismiss the screen. Kinds 0 to 7 have their own case and any other value
 * runs the default branch, so a target that does not match its kind fails the cast with
 * ClassCastException.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.Event;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 7 selects the default branch.
     */
    public final int kind;
    /**
     * The screen or view holder the click acts on; its runtime type must fit the branch chosen by
     * kind.
     */
    public final Object target;

    /**
     * Arguments arrive as target first, then kind.
     */
    public ClickHandler3(Object target, int kind) { this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                AutopilotAddFragment this$0 = (AutopilotAddFragment) target;
                final int PADDING_BOTTOM = AutopilotAddFragment.PADDING_BOTTOM;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                InstrumentSelectionViewModel vm = (InstrumentSelectionViewModel) this$0.viewModel.getValue();
                // The Start action is sent before dismiss is called on the sheet.
                vm.navigationEvents.send(InstrumentSelectionViewModel.Action.Start.INSTANCE);
                this$0.dismiss();
                break;
            }
            case 1: {
                FinalViewHolder this$0 = (FinalViewHolder) target;
                final int LEFT = FinalViewHolder.LEFT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Forwards the click to the holder's no-argument callback.
                this$0.callback.invoke();
                break;
            }
            case 2: {
                FeaturedEtfSelectionFragment this$0 = (FeaturedEtfSelectionFragment) target;
                final int TOP = FeaturedEtfSelectionFragment.TOP;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                FeaturedEtfSelectionViewModel vm = this$0.getSelectionViewModel();
                // getClass() throws NullPointerException when the view model is null, before
                // anything is logged; later branches use the same check.
                vm.getClass();
                LogEvent ev = Event.EventFactory.clickEvent("download-prospectus");
                vm.eventLogger.log(ev);
                // The click is logged first, then the prospectus URL table is passed to
                // refreshUnitPrice.
                vm.refreshUnitPrice(FeaturedEtfUrls.FEATURED_ETF_PROSPECTUS_URLS);
                break;
            }
            case 3: {
                HomeVerifyEmailBottomSheet this$0 = (HomeVerifyEmailBottomSheet) target;
                final int PADDING_HORIZONTAL = HomeVerifyEmailBottomSheet.PADDING_HORIZONTAL;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                HomeVerifyEmailBottomSheetViewModel vm = this$0.getViewModel();
                vm.getClass();
                LogEvent ev = Event.EventFactory.clickEvent("not_now");
                vm.eventLogger.log(ev);
                // Emits on descriptionSubject only after the not_now click is logged.
                Signals.emit(vm.descriptionSubject);
                break;
            }
            case 4: {
                CreatePortfolioJarLandingFragment this$0 = (CreatePortfolioJarLandingFragment) target;
                final int BOTTOM = CreatePortfolioJarLandingFragment.BOTTOM;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                OnboardingViewModel vm = this$0.getViewModel();
                // Only PASS emits completedSteps; any other status, including null, emits onError.
                if (vm.rawUserFlow.getValue() == ProfileStatus.PASS) {
                    Signals.emit(vm.completedSteps);
                } else {
                    Signals.emit(vm.onError);
                }
                break;
            }
            case 5: {
                JarManagementFragment this$0 = (JarManagementFragment) target;
                final int RIGHT = JarManagementFragment.RIGHT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                JarManagementViewModel vm = this$0.getViewModel();
                vm.getClass();
                // Combines a plain edit_name click with an initiated_edit_jar event carrying the
                // Edit Option=Name property into one logged event.
                LogEvent ev = Event.EventFactory.ofEvents(
                        Event.EventFactory.clickEvent("edit_name"),
                        Event.EventFactory.eventWithProperties("initiated_edit_jar",
                                new Pair<>("Edit Option", "Name")));
                vm.eventLogger.log(ev);
                // After logging, the jar id is pushed into accountNumberState.
                vm.accountNumberState.sink(vm.jarId);
                break;
            }
            case 6: {
                FeedbackFragment this$0 = (FeedbackFragment) target;
                final int START = FeedbackFragment.START;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                int subjectResId = R.string.feedback_email_subject;
                String subject = this$0.getString(subjectResId);
                // SENDTO with a mailto: URI targets email apps, and the address list and localized
                // subject travel as extras.
                Intent email = new Intent("android.intent.action.SENDTO");
                email.setData(Uri.parse("mailto:"));
                email.putExtra("android.intent.extra.EMAIL", new String[] { "help@mail.example" });
                email.putExtra("android.intent.extra.SUBJECT", subject);
                FragmentExtensions2.startActivitySafely(this$0, email);
                // dismissAllowingStateLoss lets the dialog close even after its state has been
                // saved.
                this$0.dismissAllowingStateLoss();
                break;
            }
            case 7: {
                PnplSnoozeFragment this$0 = (PnplSnoozeFragment) target;
                final int INITIAL_TOP = PnplSnoozeFragment.INITIAL_TOP;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PnplSnoozeViewModel vm = this$0.getViewModel();
                vm.getClass();
                // A one-item flow of Unit gets SnoozeContinuation attached through onEach, and the
                // built flow itself is handed to snoozeState.
                Flow action = FlowBuilder.just(Unit.INSTANCE);
                OnEachFlow loading =
                        FlowBuilder.onEach(new SnoozeContinuation(vm, null), action);
                vm.snoozeState.sink(loading);
                break;
            }
            default: {
                // Every kind outside 0 to 7 lands here, so the target must then be an
                // OrderTypeInfoFragment.
                OrderTypeInfoFragment this$0 = (OrderTypeInfoFragment) target;
                final int DEFAULT_END = OrderTypeInfoFragment.DEFAULT_END;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                OrderTypeInfoViewModel vm = this$0.getViewModel();
                vm.getClass();
                LogEvent ev = Event.EventFactory.clickEvent("got it");
                vm.eventLogger.log(ev);
                Signals.emit(vm.orderTypeInfoSource);
                break;
            }
        }
    }
}
