/*
 * Builds the sweep flow when invoked: it wraps a PaginatedResourceResolver over a SweepFlowContext
 * as a flow, then maps each resource through a SweepStep that holds the repository, the list state
 * and the default sweep sources. The constructor only stores these, and each invoke builds a new
 * flow.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FlowSupplier extends Lambda implements Function0 {

    public final DepositSweepRepository scope;
    public final JarListState analytics;
    public final List<PreferenceRequest> sources;

    public FlowSupplier(DepositSweepRepository scope, JarListState depositSweepUseCase, List<PreferenceRequest> defaultSweepSources) {
        super(0);
        this.scope = scope;
        this.analytics = depositSweepUseCase;
        this.sources = defaultSweepSources;
    }


    @Override
    public final Object invoke() {
        return FlowBuilder.mapResource(
                ApiUtilsKt.asFlow(
                        new PaginatedResourceResolver(
                                new SweepFlowContext(scope, null),
                                null
                        )
                ),
                new SweepStep(scope, analytics, sources)
        );
    }
}
