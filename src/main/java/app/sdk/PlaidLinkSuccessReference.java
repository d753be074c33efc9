/*
 * Function reference bound to a PulseTabViewModel that handles a successful link result: it logs
 * an analytics event, exchanges the public token and metadata through the accounts repository, and
 * emits the error-mapped flow into the view model's refresh state.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;

import com.minolia.douughapp.logging.Event;
import com.plaid.link.result.LinkSuccess;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PlaidLinkSuccessReference extends FunctionReferenceImpl implements OneArgLambda {
    public PlaidLinkSuccessReference(final PulseTabViewModel p0) {
        // Arity 1, the method name and its signature string describe the bound method for Kotlin
        // reflection and for equality between references.
        super(1, (Object)p0, PulseTabViewModel.class, "onPlaidLinkSuccess", "onPlaidLinkSuccess(Lcom/plaid/link/result/LinkSuccess;)V", 0);
    }

    @Override
    public final Object invoke(Object object) {
        LinkSuccess linkSuccess = (LinkSuccess)object;
        Intrinsics.checkNotNullParameter(linkSuccess, "p0");
        PulseTabViewModel pulseTabViewModel = (PulseTabViewModel)this.receiver;
        pulseTabViewModel.getClass();
        // One event name is sent in three event forms, wrapped together in a single LogEvent.
        Event[] events = new Event[]{new SimpleEvent("plaid_link_success"), new NamedEvent("plaid_link_success", null), new TaggedEvent("plaid_link_success", null)};
        LogEvent logEvent = new LogEvent(Arrays.copyOf(events, 3));
        pulseTabViewModel.analytics.log(logEvent);
        String publicToken = linkSuccess.getPublicToken();
        String metadataJson = linkSuccess.getMetadata().getMetadataJson();
        // Errors from the exchange flow are mapped by PlaidErrorMapper before emission, so
        // collectors of refreshState see the mapped result.
        Flow mappedResult = FlowBuilder.mapData(pulseTabViewModel.accountsRepository.exchangePublicToken(publicToken, metadataJson), PlaidErrorMapper.INSTANCE);
        pulseTabViewModel.refreshState.emit(mappedResult);
        return Unit.INSTANCE;
    }
}
