package app.sdk;

@DebugMetadata(c = "com.minolia.douughapp.jars.repository.JarsRepositoryImpl$updateJarName$1$3", f = "JarsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class JarUpdateNameContinuation extends ContinuationLambda implements Function2 {
    public final JarPortfolioRepository repository;
    public Object updateValue;

    public JarUpdateNameContinuation(JarPortfolioRepository repository, Continuation2<? super JarUpdateNameContinuation> continuation2) {
        super(2, (Continuation2) continuation2);
        this.repository = repository;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        JarUpdateNameContinuation continuation = new JarUpdateNameContinuation(this.repository, (Continuation2) continuation2);
        continuation.updateValue = obj;
        return (Continuation2<Unit>) (Continuation2) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JarUpdateNameContinuation) (Object) create((Jar) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        this.repository.jarsCache.update((Jar) this.updateValue);
        return Unit.INSTANCE;
    }
}
