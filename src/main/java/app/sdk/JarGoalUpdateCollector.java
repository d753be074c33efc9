/*
 * Acts as a two-argument Kotlin suspend lambda that receives an updated Jar and writes it into the
 * repository's caches. It writes the list cache jarsCache first, then the jarCache of the
 * jarsStore, keyed by the jar id's value. create copies the repository into a fresh instance and
 * stores the jar on it; invoke then runs that instance at once.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.jars.repository.JarsRepositoryImpl$updateJarGoal$1$3", f = "JarsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class JarGoalUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object jar;
    public final JarPortfolioRepository repository;

    public JarGoalUpdateCollector(JarPortfolioRepository jarsRepositoryImpl, Continuation<? super JarGoalUpdateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.repository = jarsRepositoryImpl;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance per value keeps each jar on its own lambda object, so overlapping calls
        // do not overwrite each other's jar.
        JarGoalUpdateCollector jarGoalUpdateCollector = new JarGoalUpdateCollector(this.repository, (Continuation) continuation);
        jarGoalUpdateCollector.jar = value;
        return (Continuation<Unit>) (Continuation) jarGoalUpdateCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((JarGoalUpdateCollector) (Object) create((Jar) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // ResultKt.throwOnFailure rethrows if the lambda was resumed with a failure, so a failed
        // result never reaches the caches.
        ResultKt.throwOnFailure(result);
        Jar jar = (Jar) this.jar;
        this.repository.jarsCache.update(jar);
        // The jar's screens read it from the single-jar cache.
        ((JarRepositoryImpl) this.repository.jarsStore).jarCache.put(jar, jar.getId().value);
        return Unit.INSTANCE;
    }
}
