/*
 * Function that takes a PnplJar and returns the repository's card-details request built from the
 * view model's transfer id, the jar's account id and the plugin name fixed at construction.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PluginLookupAction extends Lambda implements Function1 {
    public final RepaymentViewModel this$0;
    public final String pluginName;

    public PluginLookupAction(RepaymentViewModel viewModel, String pluginName) {
        super(1);
        this.this$0 = viewModel;
        this.pluginName = pluginName;
    }

    @Override
    public final Object invoke(Object obj) {
        Jar.PnplJar jar = (Jar.PnplJar) obj;
        // A null jar fails this check before the repository is touched.
        Intrinsics.checkNotNullParameter(jar, "jar");
        RepaymentViewModel viewModel = this.this$0;
        CardSessionApi cardSessionApi = viewModel.repository;
        return cardSessionApi.requestCardDetails(viewModel.transferId, jar.accountId, this.pluginName);
    }
}
