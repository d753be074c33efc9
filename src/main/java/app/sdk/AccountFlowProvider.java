/*
 * Zero-argument function that, when invoked, turns the repository's jars request into a flow and
 * maps each data value through a response mapper bound to the same repository.
 */
package app.sdk;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountFlowProvider extends Lambda implements Function0 {
    public final JarRepositoryImpl source;

    public AccountFlowProvider(JarRepositoryImpl source) {
        super(0);
        this.source = source;
    }

    @Override
    public final Object invoke() {
        JarRepositoryImpl repository = this.source;
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new JarsFlowBlock(repository)), new JarsResponseMapper(repository));
    }
}
