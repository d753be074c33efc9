/*
 * Receives an error message emitted on the home tab and passes it to the error dialog launcher.
 * invoke first calls create, which builds a new instance sharing the same launcher and stores the
 * incoming message in value. invokeSuspend then reads value back and shows it, so it must run on
 * an instance made by create, because the constructor leaves value null.
 */
package app.sdk;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$51", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeTabBindingCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ErrorDialogLauncher binder;

    public HomeTabBindingCollector(ErrorDialogLauncher errorDialogLauncher, Continuation<? super HomeTabBindingCollector> continuation) {
        super(2, (Continuation) continuation);
        this.binder = errorDialogLauncher;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ErrorDialogLauncher errorDialogLauncher = this.binder;
        HomeTabBindingCollector collector = new HomeTabBindingCollector(errorDialogLauncher, (Continuation) continuation);
        collector.value = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeTabBindingCollector) (Object) create((ErrorMessage) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before the dialog is shown.
        ResultKt.throwOnFailure(obj);
        ErrorMessage errorMessage = (ErrorMessage) this.value;
        this.binder.show(errorMessage, false);
        return Unit.INSTANCE;
    }
}
