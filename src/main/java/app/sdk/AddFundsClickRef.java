/*
 * Wraps the view model's add-funds click handler as a no-argument Kotlin function reference. Each
 * invocation logs a click event for the spending jar, then sends a signal on the open-deposit flow
 * and returns Unit.
 */
package app.sdk;

import com.minolia.douughapp.logging.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AddFundsClickRef extends FunctionReferenceImpl implements Function0
{
    public AddFundsClickRef(HomeTabViewModel viewModel)
    {
        super(0, viewModel, HomeTabViewModel.class, "onAddFundsClicked", "onAddFundsClicked()V", 0);
    }

    @Override
    public final Object invoke()
    {
        HomeTabViewModel receiver = (HomeTabViewModel) this.receiver;

        // Calling getClass on the bound receiver throws if it is null, before its logger or flow
        // is touched.
        receiver.getClass();

        LogEvent event = Event.EventFactory.clickEvent("spending_jar_add_funds");

        receiver.logger.log(event);

        FlowFieldUtils.sendUnit(receiver.getOpenDeposit());

        return Unit.INSTANCE;
    }
}
