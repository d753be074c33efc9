package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an InstrumentListViewModel configured by an InstrumentListViewModel.Args instance.
 */
public final class InstrumentListViewModelDefinition extends Lambda implements Function2 {
    public static final InstrumentListViewModelDefinition INSTANCE = new InstrumentListViewModelDefinition(2);

    public InstrumentListViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 must hold the Args object, because a value of another type fails the cast.
        InstrumentListViewModel.Args args = (InstrumentListViewModel.Args) it.elementAt(0, Reflection.getOrCreateKotlinClass(InstrumentListViewModel.Args.class));
        // ImageLoader and InstrumentRepository each derive the session scope separately. args goes
        // fourth, just before Logger.
        return new InstrumentListViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), args, (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
