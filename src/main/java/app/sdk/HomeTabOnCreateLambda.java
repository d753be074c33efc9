/*
 * A coroutine body that takes a list of Resource2 entries and may clear the view model's isLoading
 * flag. create copies the lambda with the list as its argument. invoke then runs that copy at
 * once, so each call works on its own list.
 */
package app.sdk;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabViewModel$onCreate$29", f = "HomeTabViewModel.kt", l = {}, m = "invokeSuspend")
public final class HomeTabOnCreateLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set by create to the list argument and read only in invokeSuspend.
    public Object items;
    public final HomeTabViewModel viewModel;

    public HomeTabOnCreateLambda(HomeTabViewModel homeTabViewModel, Continuation<? super HomeTabOnCreateLambda> continuation2) {
        super(2, (Continuation) continuation2);
        this.viewModel = homeTabViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // A fresh instance per call keeps this instance's items untouched.
        HomeTabOnCreateLambda homeTabOnCreateLambda = new HomeTabOnCreateLambda(this.viewModel, (Continuation) continuation2);
        homeTabOnCreateLambda.items = obj;
        return (Continuation<Unit>) (Continuation) homeTabOnCreateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeTabOnCreateLambda) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Clears the loading flag unless some entry is still loading
    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine resumed with a failure, that failure is rethrown before the list is
        // read.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        boolean z = list instanceof Collection;

        HomeTabViewModel homeTabViewModel = this.viewModel;
        // An empty collection takes the else branch and clears the flag, because no entry can be
        // loading.
        if (!z || !list.isEmpty()) {
            Iterator it = list.iterator();
            // The loop clears the flag and breaks only when the iterator runs out. It stops
            // without changing the flag as soon as an entry is Resource2.Loading. For example,
            // with [non-loading entry, Loading] it stops at the second entry and isLoading keeps
            // its value. An element that is not a Resource2 throws ClassCastException.
            do {
                if (!it.hasNext()) {
                    homeTabViewModel.isLoading.setValue(Boolean.FALSE);
                    break;
                }
            } while (!(((Resource2) it.next()) instanceof Resource2.Loading));
        } else {
            homeTabViewModel.isLoading.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
