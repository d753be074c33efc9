/*
 * One click listener class serves two screens, and kind picks the branch. Kind 0 handles the
 * referral code "next" tap: it hides the keyboard, logs a click and passes the result of checking
 * the current code to codeInputState. Any other kind handles a transfer direction choice. It logs
 * a click named after the direction plus an "initiated_jar_transfer" event with Direction and
 * Context properties. At stage 3 it submits a TransferEvent carrying the primary account;
 * otherwise it emits the chosen direction.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.logging.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionHandler implements View.OnClickListener {

    // Selects which screen's click this listener handles.
    public final int kind;
    /**
     * Holds the fragment for kind 0 and the TransferArgs for the transfer branch.
     */
    public final Object data;
    /**
     * Holds the clicked View for kind 0 and the TransferDirectionFragment for the transfer branch.
     */
    public final Object target;

    /**
     * The parameters come as kind, target, data, which differs from the order the fields are
     * declared in.
     */
    public ClickActionHandler(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object data = this.data;
        Object target = this.target;
        // Only 0 has its own case, so every other kind value runs the transfer branch. Target and
        // data must match the types cast in the chosen branch, or the casts throw
        // ClassCastException.
        switch (kind) {
            case 0:
                View clickedView = (View) target;
                KycReferralCodeInputFragment kycReferralCodeInputFragment = (KycReferralCodeInputFragment) data;
                int flags = KycReferralCodeInputFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(clickedView, "");
                Intrinsics.checkNotNullParameter(kycReferralCodeInputFragment, "");
                ViewExtensionsKt.hideKeyboard(clickedView);
                KycReferralCodeInputViewModel viewModel = kycReferralCodeInputFragment.getViewModel();
                viewModel.getClass();
                viewModel.eventLogger.log(((MainActivity.EventFactory) null).clickEvent("next"));
                // The referral code is read at click time, so the check uses whatever was entered
                // at the moment of the tap.
                viewModel.codeInputState.a(viewModel.referralsRepository.checkCode((String) viewModel.referralCode.getValue()));
                return;
            default:
                TransferDirectionFragment transferDirectionFragment = (TransferDirectionFragment) target;
                TransferArgs transferArgs = (TransferArgs) data;
                int unset = TransferDirectionFragment.UNSET;
                Intrinsics.checkNotNullParameter(transferDirectionFragment, "");
                Intrinsics.checkNotNullParameter(transferArgs, "");
                TransferDirectionViewModel directionViewModel = transferDirectionFragment.getDirectionViewModel();
                directionViewModel.getClass();
                TransferDirection transferDirection = transferArgs.direction;
                Intrinsics.checkNotNullParameter(transferDirection, "direction");
                MainActivity[] events = new MainActivity[2];
                String name = transferDirection.name();
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "");
                // Lowercasing with Locale.US keeps the event name stable whatever the device
                // locale is. For example, a constant named OUT becomes "out".
                String lowerCase = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                events[0] = ((MainActivity.EventFactory) null).clickEvent(lowerCase);
                Pair[] pairs = new Pair[2];
                int ordinal = transferDirection.ordinal();
                String directionLabel;
                // Ordinal 0 gets an empty label and ordinal 1 gets "OUT". Any further constant
                // added to the enum would throw here.
                if (ordinal == 0) {
                    directionLabel = "";
                } else if (ordinal == 1) {
                    directionLabel = "OUT";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                pairs[0] = new Pair<>("Direction", directionLabel);
                TransferState transferState = (TransferState) directionViewModel.transferState.state.getValue();
                AccountId accountId = null;
                String str = null;
                if (transferState != null) {
                    str = transferState.getContextName();
                }
                // Context falls back to an empty string when there is no transfer state or it has
                // no context name.
                if (str == null) {
                    str = "";
                }
                pairs[1] = new Pair<>("Context", str);
                events[1] = ((MainActivity.EventFactory) null).eventWithProperties("initiated_jar_transfer", pairs);
                // Both events are combined into one LogEvent and logged before the stage check, so
                // the logging happens on both paths.
                LogEvent logEvent = ((MainActivity.EventFactory) null).ofEvents(events);
                directionViewModel.eventLogger.log(logEvent);
                // At stage 3 the transfer is submitted directly with the primary account instead
                // of emitting the direction.
                if (directionViewModel.stage == 3) {
                    ay9 submitEvents = directionViewModel.submitEvents;
                    List list = (List) directionViewModel.transfers.state.getValue();
                    if (list != null) {
                        // The loop takes the first TransferState.Primary in the list. It throws
                        // NoSuchElementException if the list has none.
                        Iterator iterator = ((Iterable) list).iterator();
                        TransferState match;
                        do {
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            match = (TransferState) iterator.next();
                        } while (!(match instanceof TransferState.Primary));
                        if (match != null) {
                            accountId = match.getAccountId();
                        }
                    }
                    // This is reached with a null account when the transfers list itself is null,
                    // and it then throws IllegalStateException.
                    if (accountId == null) {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                    submitEvents.a(new TransferEvent(transferDirection, accountId));
                } else {
                    directionViewModel.directionEvents.a(transferDirection);
                }
                return;
        }
    }
}
