package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

@ed2(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$36", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeBindingContinuation extends kja implements o54 {

    public final AppCoordinator owner;

    public HomeBindingContinuation(AppCoordinator appCoordinator, bo1<? super HomeBindingContinuation> continuation) {
        super(2, (bo1) continuation);
        this.owner = appCoordinator;
    }

    @Override
    public final bo1<rdb> create(Object obj, bo1<?> continuation) {
        return (bo1<rdb>) (bo1) new HomeBindingContinuation(this.owner, (bo1) continuation);
    }

    // Each call builds a fresh continuation through create, so one instance never runs twice.
    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((HomeBindingContinuation) create((rdb) obj, (bo1) continuation)).invokeSuspend(rdb.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // There are no suspension points; the body only posts the CryptoBuy action and completes
        // at once.
        fve.r(obj);
        this.owner.actions.a(AppCoordinator.CoordinatorAction.CryptoBuy.INSTANCE);
        return rdb.a;
    }
}
