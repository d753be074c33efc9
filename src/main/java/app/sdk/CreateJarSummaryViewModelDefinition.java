/*
 * Koin view-model definition that builds mdi.sdk's CreateJarSummaryViewModel from one parameter
 * and four resolved dependencies. invoke takes the CreateJarType at index 0 of the
 * ParametersHolder, and resolves Application and Logger4 from the receiving scope. JarsRepository
 * and BackgroundFlowCollector come from the scope SdkUtils.getScopeFromState returns for the
 * SessionManager, looked up once per dependency.
 */
package app.sdk;

import mdi.sdk.CreateJarSummaryViewModel;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateJarSummaryViewModelDefinition extends Lambda implements Function2 {
    public static final CreateJarSummaryViewModelDefinition INSTANCE = new CreateJarSummaryViewModelDefinition(2);

    public CreateJarSummaryViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // CreateJarType has two values, STASH and PORTFOLIO. A value of another class at index 0
        // fails at this cast.
        CreateJarType jarType = (CreateJarType) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(CreateJarType.class));
        // Constructor order: Application, jar type, JarsRepository, BackgroundFlowCollector, then
        // Logger4.
        return new CreateJarSummaryViewModel((Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), jarType, (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null), (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null), (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
