/*
 * Function reference to the view model's linked-accounts click handler; invoke runs the handler's
 * body directly.
 */
package app.sdk;

import com.minolia.douughapp.logging.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LinkedAccountsClickAdapter extends FunctionReferenceImpl implements Function0 {
    public LinkedAccountsClickAdapter(HomeTabViewModel homeTabViewModel) {
        // The arguments are arity 0, the bound view model as receiver, its class, the method name
        // with its JVM signature, and flags 0.
        super(0, homeTabViewModel, HomeTabViewModel.class, "onLinkedAccountsClicked", "onLinkedAccountsClicked()V", 0);
    }

    /**
     * Logs the click event first, then emits Unit on openLinkedAccounts.
     */
    @Override
    public final Object invoke() {
        HomeTabViewModel homeTabViewModel = (HomeTabViewModel) this.receiver;
        // The getClass call only serves as a null check on the receiver.
        homeTabViewModel.getClass();
        homeTabViewModel.logger.log(Event.EventFactory.clickEvent("linked_accounts"));
        FlowFieldUtils.sendUnit(homeTabViewModel.getOpenLinkedAccounts());
        return Unit.INSTANCE;
    }
}
