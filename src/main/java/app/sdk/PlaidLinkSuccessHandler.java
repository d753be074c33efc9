/*
 * Acts as a function reference to the view model's onPlaidLinkSuccess and carries out that
 * handling in invoke. It logs one success event as three event kinds, then passes the link's
 * public token and metadata JSON to the accounts repository and adds the resulting flow to the
 * view model's refresh signal.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;

import com.minolia.douughapp.logging.Event;
import com.plaid.link.result.LinkSuccess;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PlaidLinkSuccessHandler extends FunctionReferenceImpl implements Function1 {
    public PlaidLinkSuccessHandler(WithdrawAmountInputViewModel viewModel) {
        super(1, viewModel, WithdrawAmountInputViewModel.class, "onPlaidLinkSuccess", "onPlaidLinkSuccess(Lcom/plaid/link/result/LinkSuccess;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LinkSuccess linkSuccess = (LinkSuccess) obj;
        Intrinsics.checkNotNullParameter(linkSuccess, "p0");
        WithdrawAmountInputViewModel viewModel = (WithdrawAmountInputViewModel) this.receiver;
        // The same event name is sent as an analytics, a profile and a marketing event, logged
        // together as one batch built from a copy of this array.
        Event[] events = {new AnalyticsEvent("plaid_link_success"), new ProfileEvent("plaid_link_success", null), new MarketingEvent("plaid_link_success", null)};
        EventBatch batch = new EventBatch(Arrays.copyOf(events, 3));
        viewModel.analytics.log(batch);
        String publicToken = linkSuccess.getPublicToken();
        String metadataJson = linkSuccess.getMetadata().getMetadataJson();
        // The repository flow is mapped through IgnoreUnitLambda; nothing in this method collects
        // it, since it is only added to refreshSignal.
        Flow request = FlowBuilder.mapData(viewModel.accountsRepository.linkPlaidAccount(publicToken, metadataJson), IgnoreUnitLambda.INSTANCE);
        viewModel.refreshSignal.add(request);
        return Unit.INSTANCE;
    }
}
