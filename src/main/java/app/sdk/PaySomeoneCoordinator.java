package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class PaySomeoneCoordinator extends ResourceViewModel {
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
    public PaySomeoneCoordinator(Application application, AccountId originatingAccountId) {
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
            FlowFieldUtilsKt.send(this.stateFlow, Screen.ContactsList.INSTANCE);
        }
    }

    /**
     * Stateless actions, each held as a single shared INSTANCE, so an identity or type check is
     * enough to tell them apart. Each names the flow's next screen: add contact, confirmation,
     * contacts list, description, amount input.
     */
    public static abstract class Screen {
        public static final class AddContact extends Screen {
            public static final AddContact INSTANCE = new AddContact();
        }

        public static final class Confirmation extends Screen {
            public static final Confirmation INSTANCE = new Confirmation();
        }

        public static final class ContactsList extends Screen {
            public static final ContactsList INSTANCE = new ContactsList();
        }

        public static final class Description extends Screen {
            public static final Description INSTANCE = new Description();
        }

        public static final class AmountInput extends Screen {
            public static final AmountInput INSTANCE = new AmountInput();
        }
    }
}
