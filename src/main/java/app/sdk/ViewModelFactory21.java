/*
 * Builds a PagerViewModel for Koin from an int taken from the first call-time parameter, plus
 * Application and Logger resolved from the receiver scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactory21 extends Lambda implements Function2 {
    public static final ViewModelFactory21 INSTANCE = new ViewModelFactory21(2);

    public ViewModelFactory21(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The cast is to Number rather than Integer, so any Number at index 0 converts through
        // intValue. For example, a Long of 3 yields 3, while a null throws NullPointerException.
        int position = ((Number) it.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger logger = (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        return new PagerViewModel(application, position, logger);
    }
}
