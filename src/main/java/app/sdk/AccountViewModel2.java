package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModel2 extends ResourceViewModel {
    public BankContact bankContact;
    public CurrencyAmount amount;
    public String label;

    public final AccountId originatingAccountId;
    public final EventChannel stateFlow;
    public final EventChannel uiStateFlow;
    public final EventChannel eventFlow;
    public final EventChannel eventStateFlow;
    public AccountId currentAccountId;

    /**
     * stateFlow and uiStateFlow name one channel, as do eventFlow and eventStateFlow. Emitting
     * under either name reaches the same collectors.
     */
    public AccountViewModel2(Application application, AccountId originatingAccountId) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(originatingAccountId, "originatingAccountId");
        this.originatingAccountId = originatingAccountId;
        EventChannel stateFlow = FlowFieldUtils.createChannel();
        this.stateFlow = stateFlow;
        this.uiStateFlow = stateFlow;
        EventChannel eventFlow = FlowFieldUtils.createChannel();
        this.eventFlow = eventFlow;
        this.eventStateFlow = eventFlow;
        // currentAccountId starts at the originating account. originatingAccountId is final and
        // keeps the starting value even after the current one is reassigned.
        this.currentAccountId = originatingAccountId;
    }

    /**
     * Opens the contacts list when the flow is shown for the first time; a recreated flow keeps
     * the screen it had.
     */
    public final void start(boolean isVisible) {
        if (isVisible) {
            FlowFieldUtilsKt.send(this.stateFlow, AccountAction.ActionThree.INSTANCE);
        }
    }

    /**
     * Stateless actions, each held as a single shared INSTANCE, so an identity or type check is
     * enough to tell them apart. Each names the flow's next screen: add contact, confirmation,
     * contacts list, description, amount input.
     */
    public static abstract class AccountAction {
        public static final class ActionOne extends AccountAction {
            public static final ActionOne INSTANCE = new ActionOne();
        }

        public static final class ActionTwo extends AccountAction {
            public static final ActionTwo INSTANCE = new ActionTwo();
        }

        public static final class ActionThree extends AccountAction {
            public static final ActionThree INSTANCE = new ActionThree();
        }

        public static final class ActionFour extends AccountAction {
            public static final ActionFour INSTANCE = new ActionFour();
        }

        public static final class ActionFive extends AccountAction {
            public static final ActionFive INSTANCE = new ActionFive();
        }
    }
}
