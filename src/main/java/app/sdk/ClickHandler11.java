/*
 * Routes view clicks to one of twelve actions, chosen by an integer type fixed at construction,
 * and casts the stored target to the host object that action expects. Most actions invoke a stored
 * callback, log a named click event through a view model's tracker and then emit a live event, or
 * navigate. A few validate state first. The caller must pair type and target correctly: a
 * mismatched target fails with ClassCastException only when the view is clicked.
 */
package app.sdk;

import android.content.Context;
import android.view.View;

import com.minolia.douughapp.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler11 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 10 are explicit cases, and any other value falls to
     * the legal-info back-press branch.
     */
    public final int type;
    /**
     * Object the chosen branch casts and acts on; its class must match the type, e.g. type 1 needs
     * a ConfirmationSheet and type 6 an AmountSelectionFragment.
     */
    public final Object target;

    public ClickHandler11(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
               final Function0 function0 = (Function0) this.target;
               // Rejects a null target up front instead of failing inside invoke.
               Intrinsics.checkNotNullParameter(function0, "$onSeeCardDetailsClicked");
               function0.invoke();
               break;
            }
            case 1: {
               final ConfirmationSheet confirmationSheet = (ConfirmationSheet) this.target;
               final int unset = ConfirmationSheet.UNSET;
               Intrinsics.checkNotNullParameter(confirmationSheet, "this$0");
               // Confirmation sheet and action item clicks both delegate to callbacks stored on
               // the view, so their effect is set by whoever built those views.
               confirmationSheet.onConfirm.invoke();
               break;
            }
            case 2: {
               final AddFundsPromptFragment addFundsPromptFragment = (AddFundsPromptFragment) this.target;
               final int unset = AddFundsPromptFragment.UNSET;
               Intrinsics.checkNotNullParameter(addFundsPromptFragment, "this$0");
               final AddFundsPromptViewModel addFundsPromptViewModel = addFundsPromptFragment.getViewModel();
               addFundsPromptViewModel.getClass();
               final LogEvent clickEvent = ((com.minolia.douughapp.logging.Event.EventFactory) null).clickEvent("add_some_funds");
               // The click is tracked before the add-funds event is emitted, so the log entry
               // comes before anything observers do with the event.
               addFundsPromptViewModel.eventTracker.track(clickEvent);
               LiveEvents.emit(addFundsPromptViewModel.addFundsEvent);
               break;
            }
            case 3: {
               final ActionItemView actionItemView = (ActionItemView) this.target;
               Intrinsics.checkNotNullParameter(actionItemView, "this$0");
               actionItemView.onClicked.invoke();
               break;
            }
            case 4: {
               final ScheduledDateFragment scheduledDateFragment = (ScheduledDateFragment) this.target;
               final int unset = ScheduledDateFragment.UNSET;
               Intrinsics.checkNotNullParameter(scheduledDateFragment, "this$0");
               final ScheduledDateViewModel scheduledDateViewModel = scheduledDateFragment.getViewModel();
               scheduledDateViewModel.getClass();
               final LogEvent clickEvent = ((com.minolia.douughapp.logging.Event.EventFactory) null).clickEvent("edit_date");
               scheduledDateViewModel.eventTracker.track(clickEvent);
               LiveEvents.emit(scheduledDateViewModel.editDateEvent);
               break;
            }
            case 5: {
               final ScheduleDetailsFragment scheduleDetailsFragment = (ScheduleDetailsFragment) this.target;
               final int unset = ScheduleDetailsFragment.UNSET;
               Intrinsics.checkNotNullParameter(scheduleDetailsFragment, "this$0");
               final Context context = scheduleDetailsFragment.requireContext();
               Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
               // Builds an activity request carrying the fragment's current schedule details and
               // hands it to the fragment's launcher.
               final ActivityRequest activityRequest = IntentBuilder.build(context, new ScheduleDetailsFragment.Args((ScheduleDetails) scheduleDetailsFragment.details.getValue()));
               scheduleDetailsFragment.launcher.launch(activityRequest);
               break;
            }
            case 6: {
               final AmountSelectionFragment amountSelectionFragment = (AmountSelectionFragment) this.target;
               final int unset = AmountSelectionFragment.UNSET;
               Intrinsics.checkNotNullParameter(amountSelectionFragment, "this$0");
               final AmountSelectionViewModel amountSelectionViewModel = amountSelectionFragment.getViewModel();
               amountSelectionViewModel.getClass();
               final LogEvent clickEvent = ((com.minolia.douughapp.logging.Event.EventFactory) null).clickEvent("next");
               amountSelectionViewModel.eventTracker.track(clickEvent);
               final Integer selectedIndex = (Integer) amountSelectionViewModel.selectedIndex.getValue();
               // A null selection is treated as an invalid state, since the Next button is
               // expected to be disabled when nothing is selected.
               if (selectedIndex == null) {
                   throw new IllegalStateException("Next button should be disabled if nothing selected");
               }
               final int index = selectedIndex;
               final List<AmountOption> amountOptions = AmountSelectionViewModel.AMOUNT_OPTIONS;
               // An index past the end of AMOUNT_OPTIONS falls back to 250000; e.g. with three
               // options, index 3 uses 250000 while index 1 uses the second option's amount.
               final int amount = index < amountOptions.size() ? amountOptions.get(index).amount : 250000;
               final NavDirection navDirection = amountSelectionViewModel.navigation.toAmountConfirmation(amount);
               amountSelectionViewModel.navigator.navigate(navDirection);
               break;
            }
            case 7: {
               final ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment) this.target;
               final int unset = ProfileSettingsFragment.UNSET;
               Intrinsics.checkNotNullParameter(profileSettingsFragment, "this$0");
               final ProfileSettingsViewModel profileSettingsViewModel = profileSettingsFragment.getViewModel();
               profileSettingsViewModel.getClass();
               final LogEvent clickEvent = ((com.minolia.douughapp.logging.Event.EventFactory) null).clickEvent("themes");
               profileSettingsViewModel.eventTracker.track(clickEvent);
               LiveEvents.emit(profileSettingsViewModel.themesEvent);
               break;
            }
            case 8: {
               final InfoDialogFragment infoDialogFragment = (InfoDialogFragment) this.target;
               final int unset = InfoDialogFragment.UNSET;
               Intrinsics.checkNotNullParameter(infoDialogFragment, "this$0");
               // Both the info dialog and the default legal-info branch close through the shared
               // back-press helper.
               FragmentExtensions2.handleBackPress(infoDialogFragment);
               break;
            }
            case 9: {
               final PnplAmountFragment pnplAmountFragment = (PnplAmountFragment) this.target;
               final int unset = PnplAmountFragment.UNSET;
               Intrinsics.checkNotNullParameter(pnplAmountFragment, "this$0");
               final PnplAmountViewModel pnplAmountViewModel = pnplAmountFragment.getViewModel();
               final CurrencyAmount amount = (CurrencyAmount) pnplAmountViewModel.amount.getValue();
               final CurrencyAmount minAmount = (CurrencyAmount) pnplAmountViewModel.minAmount.state.getValue();
               // Validation runs only once both bounds are loaded; if either bound is null, the
               // click is ignored.
               if (minAmount != null) {
                   final CurrencyAmount maxAmount = (CurrencyAmount) pnplAmountViewModel.maxAmount.state.getValue();
                   if (maxAmount != null) {
                       final int compareTo = amount.compareTo(minAmount);
                       final MutableValue amountError = pnplAmountViewModel.amountError;
                       // An amount below the minimum shows an error naming the formatted minimum,
                       // and one above the maximum shows the max error. Only an amount within both
                       // bounds, inclusive, reaches submit.
                       if (compareTo < 0) {
                           amountError.setValue(pnplAmountViewModel.formatString(R.string.pnpl_create_amount_error_min, MoneyFormatter.format(minAmount, false)));
                       } else if (amount.compareTo(maxAmount) > 0) {
                           amountError.setValue(pnplAmountViewModel.getString(R.string.pnpl_create_amount_error_max));
                       } else {
                           pnplAmountViewModel.submit();
                       }
                   }
               }
               break;
            }
            case 10: {
               final InstrumentDetailsFragment instrumentDetailsFragment = (InstrumentDetailsFragment) this.target;
               final int unset = InstrumentDetailsFragment.UNSET;
               Intrinsics.checkNotNullParameter(instrumentDetailsFragment, "this$0");
               final InstrumentDetailsViewModel instrumentDetailsViewModel = instrumentDetailsFragment.getDetailsViewModel();
               instrumentDetailsViewModel.getClass();
               final LogEvent clickEvent = ((com.minolia.douughapp.logging.Event.EventFactory) null).clickEvent("buy-stock");
               instrumentDetailsViewModel.eventTracker.track(clickEvent);
               // Starts the funding flow for this screen's instrument after tracking the buy
               // click.
               final FundingFlowViewModel fundingFlow = instrumentDetailsViewModel.fundingFlow;
               final InstrumentId instrumentId = instrumentDetailsViewModel.instrumentId;
               fundingFlow.start(instrumentId);
               break;
            }
            default: {
               final LegalInfoFragment legalInfoFragment = (LegalInfoFragment) this.target;
               final int unset = LegalInfoFragment.UNSET;
               Intrinsics.checkNotNullParameter(legalInfoFragment, "this$0");
               FragmentExtensions2.handleBackPress(legalInfoFragment);
               break;
            }
        }
    }
}
