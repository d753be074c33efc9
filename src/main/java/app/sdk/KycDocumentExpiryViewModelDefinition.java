/*
 * Koin view-model definition for KycDocumentExpiryViewModel. It reads a String and an int
 * parameter and resolves Application, SessionManager, Clock and Logger4 from the receiving scope.
 * It takes UserRepository from the scope SdkUtils.getScopeFromState returns for a SessionManager.
 */
package app.sdk;

import android.app.Application;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycDocumentExpiryViewModelDefinition extends Lambda implements Function2 {
    public static final KycDocumentExpiryViewModelDefinition INSTANCE = new KycDocumentExpiryViewModelDefinition(2);

    public KycDocumentExpiryViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KycDocumentExpiryViewModel kycDocumentExpiryViewModel;
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        String str = (String) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // Index 1 is read as a Number and unboxed, so it must be a non-null Integer;
        // parametersOf("x", 2) gives str="x" and intValue=2.
        int intValue = ((Number) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SessionManager sessionManager = (SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // SessionManager is resolved again here rather than reusing sessionManager, and
        // UserRepository comes from the scope derived from that second lookup.
        UserRepository userRepository = (UserRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        Clock clock = (Clock) scope2.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        Logger4 logger4 = (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // The constructor order differs from the order of resolution: the String goes third and
        // the int sixth. Any reordering here must follow the constructor's signature.
        kycDocumentExpiryViewModel = new KycDocumentExpiryViewModel(application, sessionManager, str, clock, userRepository, intValue, logger4);
        return kycDocumentExpiryViewModel;
    }
}
