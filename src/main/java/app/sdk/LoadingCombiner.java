/*
 * Combine callback that merges two Boolean loading flags into one by logical OR. invoke copies the
 * two values into a fresh instance and runs its body at once, returning the result directly rather
 * than suspending.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

@DebugMetadata(c = "com.example.moneyapp.cards.ChangeCardPinViewModel$isLoading$1", f = "ChangeCardPinViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadingCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean Z$0;
    public boolean Z$1;

    public LoadingCombiner(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        Continuation continuation2 = (Continuation) obj3;
        // The arity 3 matches the three arguments, and the two flags go into the new instance's
        // fields, not into this one's.
        LoadingCombiner loadingCombiner = new LoadingCombiner(3, continuation2);
        loadingCombiner.Z$0 = booleanValue;
        loadingCombiner.Z$1 = booleanValue2;
        return loadingCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only if the passed result is a failure; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        // For example, false and true give true; only false and false give false.
        return Boolean.valueOf(this.Z$0 || this.Z$1);
    }
}
