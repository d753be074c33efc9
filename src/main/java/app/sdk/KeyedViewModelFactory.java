/*
 * Koin viewModel definition that builds a ParamsViewModel from two positional caller parameters
 * plus the Application from the receiver scope. Index 0 must hold a ParamsViewModel.Params and
 * index 1 a String key.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class KeyedViewModelFactory extends Lambda implements Function2 {
    public static final KeyedViewModelFactory INSTANCE = new KeyedViewModelFactory(2);

    public KeyedViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The holder is read by position, and this label only names it in the null-check failure.
        Intrinsics.checkNotNullParameter(paramsHolder, "<name for destructuring parameter 0>");
        // Index and type together select the value. If the holder is shorter than the index,
        // elementAt throws, and a value of another type fails the cast here.
        ParamsViewModel.Params viewModelParams = (ParamsViewModel.Params) paramsHolder.elementAt(0, Reflection.getOrCreateKotlinClass(ParamsViewModel.Params.class));
        String key = (String) paramsHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        return new ParamsViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), viewModelParams, key);
    }
}
