/*
 * For a given jar, builds a flow that runs an UpdateJarGoalCoroutine with the captured name,
 * amount, timestamp, repository and settings. The flow maps each response through
 * JarResponseMapperAlt and adds a JarGoalUpdateCollector step through onEach. Nothing here
 * collects the returned flow, so the update only runs when the caller collects it.
 */
package app.sdk;

import java.time.LocalDateTime;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class JarSummaryMapper extends Lambda implements Function1 {

    public final String name;
    public final CurrencyAmount amount;
    public final LocalDateTime timestamp;
    public final JarPortfolioRepository repository;
    public final JarId settings;

    public JarSummaryMapper(String name, CurrencyAmount amount, LocalDateTime timestamp, JarPortfolioRepository repository, JarId settings) {
        super(1);
        this.name = name;
        this.amount = amount;
        this.timestamp = timestamp;
        this.repository = repository;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object obj) {
        Jar jar = (Jar) obj;
        Intrinsics.checkNotNullParameter(jar, "jar");

        JarResourceLambda updateFlow = new JarResourceLambda(
            new UpdateJarGoalCoroutine(this.name, this.amount, this.timestamp, jar, this.repository, this.settings)
        );

        Flow mappedFlow = FlowBuilder.mapData(ApiUtilsKt.asFlow(updateFlow), new JarResponseMapperAlt(this.repository));
        // In FlowBuilder.onEach the collector comes first and the flow second, which is the
        // reverse of mapData's order.
        return FlowBuilder.onEach(new JarGoalUpdateCollector(this.repository, null), mappedFlow);
    }
}
