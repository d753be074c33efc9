/*
 * Deferred flow factory: each invoke builds a new flow from a DepositSweepHistoryBlock over the
 * repository and key, then maps its emissions with DepositSweepHistoryMapper using the same
 * repository, the list state and the deposit sources. Nothing runs until invoke is called.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RepositoryFlowSupplier extends Lambda implements Function0 {
    public final JarListState scope;
    public final List<DepositSource> sources;
    public final DepositSweepRepository repository;
    public final String key;

    public RepositoryFlowSupplier(DepositSweepRepository depositSweepRepository, String key, JarListState jarListState, List<DepositSource> list) {
        super(0);
        this.repository = depositSweepRepository;
        this.key = key;
        this.scope = jarListState;
        this.sources = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DepositSweepRepository depositSweepRepository = this.repository;
        return FlowBuilder.mapFlow(ApiUtilsKt.flow(new DepositSweepHistoryBlock(new DepositSweepHistoryContinuation(depositSweepRepository, this.key, null), null)), new DepositSweepHistoryMapper(depositSweepRepository, this.scope, this.sources));
    }
}
