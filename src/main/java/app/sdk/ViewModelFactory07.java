/*
 * Builds a KycLicenseNumberViewModel for Koin through its five-argument constructor. One Boolean
 * comes from the call-time parameters. Application and Logger come from the receiver scope.
 * ImageLoader and InstrumentRepository each come from a scope derived afresh from the
 * SessionManager.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactory07 extends Lambda implements Function2 {
    public static final ViewModelFactory07 INSTANCE = new ViewModelFactory07(2);

    public ViewModelFactory07(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // elementAt throws if index 0 is absent, and unboxing into the primitive throws
        // NullPointerException if the value there is null.
        boolean shouldGoToRegulatory = (Boolean) it.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
        // The flag is passed fourth, after InstrumentRepository and before Logger.
        return new KycLicenseNumberViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), shouldGoToRegulatory, (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
