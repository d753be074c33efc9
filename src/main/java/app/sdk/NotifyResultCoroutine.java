package app.sdk;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


@DebugMetadata(c = "", f = "CropImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class NotifyResultCoroutine extends ContinuationLambda implements Function2 {
    public final CropImageViewModel viewModel;
    public final boolean saved;

    public NotifyResultCoroutine(CropImageViewModel viewModel, boolean z, Continuation2 continuation) {
        super(2, (Continuation2) continuation);
        this.viewModel = viewModel;
        this.saved = z;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2 continuation) {
        return (Continuation2<Unit>) (Continuation2) new NotifyResultCoroutine(this.viewModel, this.saved, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyResultCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        this.viewModel.onFileSaved(this.saved);
        return Unit.INSTANCE;
    }
}
