/*
 * Builds the suspend function run on data reload: invoke copies the resource and provider into a
 * new instance and calls invokeSuspend on it at once. invokeSuspend returns resource.load applied
 * with a ReloadDataFilter for that provider, passing no continuation, so the result comes back
 * directly.
 */
package app.sdk;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;


@DebugMetadata(c = "com.minolia.douughapp.featuredetfs.selection.FeaturedEtfSelectionViewModel$reloadData$2", f = "FeaturedEtfSelectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReloadDataSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Resource resource;
    public EtfProvider provider;

    public ReloadDataSuspendLambda(int i, Continuation bo) {
        super(i, bo);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Resource spVar = (Resource) o;
        EtfProvider en = (EtfProvider) o1;
        Continuation bo = (Continuation) o2;
        ReloadDataSuspendLambda xo = new ReloadDataSuspendLambda(3, bo);
        xo.resource = spVar;
        xo.provider = en;
        return xo.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        return this.resource.load(new ReloadDataFilter(this.provider));
    }
}
