package app.sdk;

@CoroutineDebugInfo(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$20", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class BindViewsStashCoroutine extends SuspendBlock implements Func2 {
    public final com.minolia.douughapp.main.MainViewModel host;

    public BindViewsStashCoroutine(com.minolia.douughapp.main.MainViewModel host, Continuation2<? super BindViewsStashCoroutine> continuation2) {
        super(2, (Continuation2) continuation2);
        this.host = host;
    }

    @Override
    public final Continuation2<UnitValue> create(Object object, Continuation2<?> continuation2) {
        return (Continuation2<UnitValue>) (Continuation2) new BindViewsStashCoroutine(host, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each call runs on a new instance bound to the given continuation, so instances are never
        // shared between calls.
        return ((BindViewsStashCoroutine) (Object) create((UnitValue) object, (Continuation2) object2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed result is rethrown before any navigation.
        ResultChecks.throwOnFailure(object);
        com.minolia.douughapp.main.MainViewModel host = this.host;
        host.navigate(new MainEvent.SwitchTab(MainEvent.SwitchTab.Tab.STASH));
        return UnitValue.INSTANCE;
    }
}
