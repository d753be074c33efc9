/*
 * Suspend lambda that stores an updated jar in both the repository's jars cache and the single-jar
 * cache, keyed by the jar's id value. create copies the lambda and stashes the jar argument in
 * updateValue; invoke calls create and then invokeSuspend on the copy. There are no suspension
 * points, so the body finishes in one pass.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.jars.repository.JarsRepositoryImpl$updateJarName$1$3", f = "JarsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class JarUpdateNameContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JarPortfolioRepository repository;
    // Set only by create, so invokeSuspend must run on the copy made there, not on the instance
    // built by the plain constructor.
    public Object updateValue;

    public JarUpdateNameContinuation(JarPortfolioRepository repository, Continuation<? super JarUpdateNameContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        JarUpdateNameContinuation continuation = new JarUpdateNameContinuation(this.repository, (Continuation) continuation2);
        continuation.updateValue = obj;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JarUpdateNameContinuation) (Object) create((Jar) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if this lambda was resumed with a failed result, before any cache is touched.
        ResultKt.throwOnFailure(obj);
        this.repository.jarsCache.update((Jar) this.updateValue);
        // The jar's screens read it from the single-jar cache.
        ((JarRepositoryImpl) this.repository.jarsStore).jarCache.put((Jar) this.updateValue, ((Jar) this.updateValue).getId().value);
        return Unit.INSTANCE;
    }
}
