/*
 * Coroutine body that tells the crop view model whether a file save succeeded. create copies the
 * view model and flag into a new instance for the given continuation, and invoke builds that
 * instance and runs it at once. invokeSuspend does its work without suspending.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


@DebugMetadata(c = "", f = "CropImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class NotifyResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CropImageViewModel viewModel;
    public final boolean saved;

    public NotifyResultCoroutine(CropImageViewModel viewModel, boolean z, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.saved = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation continuation) {
        return (Continuation<Unit>) (Continuation) new NotifyResultCoroutine(this.viewModel, this.saved, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyResultCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed result goes through FlowFieldUtils.throwOnFailure before onFileSaved gets
        // the stored flag.
        FlowFieldUtils.throwOnFailure(obj);
        this.viewModel.onFileSaved(this.saved);
        return Unit.INSTANCE;
    }
}
