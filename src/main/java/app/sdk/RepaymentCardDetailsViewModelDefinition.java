/*
 * Builds the view model for Koin. It reads a String from the caller's parameters and adds the
 * Application and Logger4 of the requesting scope, plus the ImageLoader and PnplRepository of the
 * session scope.
 */
package app.sdk;

import android.app.Application;
import coil.ImageLoader;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds a RepaymentCardDetailsViewModel for the funding card id given at call time. */
public final class RepaymentCardDetailsViewModelDefinition extends Lambda implements Function2 {
    public static final RepaymentCardDetailsViewModelDefinition INSTANCE = new RepaymentCardDetailsViewModelDefinition(2);

    public RepaymentCardDetailsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The id must be the first parameter, and the cast to String throws if another type was
        // passed there.
        String fundingSourceId = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // The session scope is resolved once and reused, so the image loader and the repository
        // both come from the same scope.
        Scope session = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // fundingSourceId goes fourth, between the repository and the logger, as the constructor
        // expects.
        return new RepaymentCardDetailsViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (ImageLoader) session.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null),
                (PnplRepository) session.get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), fundingSourceId,
                (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
