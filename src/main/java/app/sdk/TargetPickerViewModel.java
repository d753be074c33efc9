/*
 * View model for picking a transfer target on a given tab. It keeps the originating account, the
 * currently selected account and three event channels. accountsState carries the nested
 * TargetPickerState values, targetsState carries Unit signals and transferResponses carries
 * SelectionEvents. pickerState and pickerEvents are mutable fields that the constructor leaves
 * null.
 */
package app.sdk;

import android.app.Application;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TargetPickerViewModel extends ResourceViewModel {
    /**
     * Required, and checked non-null in the constructor.
     */
    public final AccountId originatingAccountId;
    public TransferDirection pickerState;
    public MoneyResult pickerEvents;
    /**
     * May be null, since unlike originatingAccountId it is not checked, and it stays mutable after
     * construction.
     */
    public AccountId selectedAccountId;
    /**
     * Stored as given, with no range check.
     */
    public final int tabIndex;

    public final EventChannel<TargetPickerState> accountsState;

    /**
     * accountsStateView, targetsStateView and transactionsStateView are the same objects as
     * accountsState, targetsState and transferResponses.
     */
    public final EventChannel<TargetPickerState> accountsStateView;

    public final EventChannel<Unit> targetsState;

    public final EventChannel<Unit> targetsStateView;

    public final EventChannel<SelectionEvent> transferResponses;

    public final EventChannel<SelectionEvent> transactionsStateView;

    /**
     * Closed set of picker states, in which Completed, Initial and Cancelled are stateless
     * singletons and only TargetPicker carries data.
     */
    public static abstract class TargetPickerState {

        public static final class Completed extends TargetPickerState {

            public static final Completed INSTANCE = new Completed();
        }

        public static final class Initial extends TargetPickerState {

            public static final Initial INSTANCE = new Initial();
        }

        public static final class TargetPicker extends TargetPickerState {

            public final Selection request;

            public TargetPicker(Selection selection) {
                this.request = selection;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TargetPicker)) {
                    return false;
                }
                // Two TargetPicker states are equal when their requests are equal, so a repeated
                // identical request compares equal.
                return Intrinsics.areEqual(this.request, ((TargetPicker) obj).request);
            }

            @Override
            public final int hashCode() {
                // Needs a non-null request, because request.hashCode is called directly.
                return this.request.hashCode();
            }

            @Override
            public final String toString() {
                return "TargetPicker(request=" + this.request + ')';
            }
        }

        public static final class Cancelled extends TargetPickerState {

            public static final Cancelled INSTANCE = new Cancelled();
        }
    }

    public TargetPickerViewModel(Application application, int tabIndex, AccountId originatingAccountId, AccountId selectedAccountId) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(originatingAccountId, "originatingAccountId");
        this.tabIndex = tabIndex;
        this.originatingAccountId = originatingAccountId;
        // Each channel is created here and aliased right after, so each alias must stay below its
        // creation or it would copy a null.
        this.accountsState = FlowFieldUtils.createChannel();
        this.accountsStateView = this.accountsState;
        this.targetsState = FlowFieldUtils.createChannel();
        this.targetsStateView = this.targetsState;
        this.transferResponses = FlowFieldUtils.createChannel();
        this.transactionsStateView = this.transferResponses;
        this.selectedAccountId = selectedAccountId;
    }
}
