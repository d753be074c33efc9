/*
 * Koin factory that builds KycDocumentNameViewModel from one String parameter, together with the
 * Application, SessionManager and Logger4 resolved from the receiver scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycDocumentNameViewModelDefinition extends Lambda implements Function2 {
    public static final KycDocumentNameViewModelDefinition INSTANCE = new KycDocumentNameViewModelDefinition(2);

    public KycDocumentNameViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 must be a String; if the holder has no values, elementAt fails before any
        // dependency is resolved.
        String value = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // Here the SessionManager itself is passed to the ViewModel rather than used to reach a
        // state scope, and the String goes third.
        return new KycDocumentNameViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), value, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
