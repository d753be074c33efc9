/*
 * Function that takes a jar, starts a rename request for it, and returns a flow of the mapped
 * results.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JarProcessor extends Lambda implements Function1 {
    public final String name;
    public final JarPortfolioRepository scope;
    public final JarId settings;

    public JarProcessor(String name, JarPortfolioRepository jarPortfolioRepository, JarId jarId) {
        super(1);
        this.name = name;
        this.scope = jarPortfolioRepository;
        this.settings = jarId;
    }

    @Override
    public final Object invoke(Object obj) {
        Jar jar = (Jar) obj;
        Intrinsics.checkNotNullParameter(jar, "jar");
        // The rename job gets the new name, the jar, the repository and the jar id, and
        // JarResourceLambda wraps it so asFlow can turn it into a flow.
        JarResourceLambda resourceFromResponse = new JarResourceLambda(new UpdateJarNameJob(this.name, jar, this.scope, this.settings));
        JarPortfolioRepository jarPortfolioRepository = this.scope;
        // onEach is applied to the mapped flow, so its action runs on each item after
        // JarResponseMapperAlt has mapped it.
        return FlowBuilder.onEach(new JarUpdateNameContinuation(jarPortfolioRepository, null), FlowBuilder.mapData(ApiUtilsKt.asFlow(resourceFromResponse), new JarResponseMapperAlt(jarPortfolioRepository)));
    }
}
