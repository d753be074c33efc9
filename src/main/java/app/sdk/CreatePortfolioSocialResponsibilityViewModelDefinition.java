/*
 * Koin factory for the social-responsibility view model. It reads a Boolean from the first call
 * parameter, takes Application and Logger4 from the receiving scope, and takes ItemSource from the
 * scope that SdkUtils.getScopeFromState returns for the SessionManager. The constructor gets them
 * as application, item source, flag, logger.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreatePortfolioSocialResponsibilityViewModelDefinition extends Lambda implements Function2 {
    public static final CreatePortfolioSocialResponsibilityViewModelDefinition INSTANCE = new CreatePortfolioSocialResponsibilityViewModelDefinition(2);

    public CreatePortfolioSocialResponsibilityViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The explicit booleanValue call throws NullPointerException if the first parameter is
        // null.
        boolean booleanValue = ((Boolean) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // The flag goes third, after ItemSource. SessionManager is resolved only to reach the
        // scope holding ItemSource.
        return new CreatePortfolioSocialResponsibilityViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ItemSource) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemSource.class), null, null), booleanValue, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
