/*
 * Koin view-model definition that builds CreateJarPortfolioDetailsViewModel from five positional
 * parameters and three resolved dependencies. invoke reads the name, image option, portfolio
 * details, goal amount and goal date from indices 0 to 4 of the ParametersHolder. Application and
 * Logger4 come from the receiving scope. JarsRepository comes from the scope
 * SdkUtils.getScopeFromState returns for the SessionManager. Callers must pass the parameters in
 * exactly this order.
 */
package app.sdk;

import android.app.Application;

import java.time.LocalDate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateJarPortfolioDetailsViewModelDefinition extends Lambda implements Function2 {
    public static final CreateJarPortfolioDetailsViewModelDefinition INSTANCE = new CreateJarPortfolioDetailsViewModelDefinition(2);

    public CreateJarPortfolioDetailsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // A value of another class at an index fails at the Java cast on its line rather than
        // reaching the wrong constructor argument.
        String str = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        ImageOption imageOption = (ImageOption) params.elementAt(1, Reflection.getOrCreateKotlinClass(ImageOption.class));
        JarDetailsResponse jarDetailsResponse = (JarDetailsResponse) params.elementAt(2, Reflection.getOrCreateKotlinClass(JarDetailsResponse.class));
        // The goal amount and date are nullable in the view model, and casting null succeeds in
        // Java, so a missing goal passes through indices 3 and 4 as null.
        CurrencyAmount currencyAmount = (CurrencyAmount) params.elementAt(3, Reflection.getOrCreateKotlinClass(CurrencyAmount.class));
        // Position 4 is cast to java.time.LocalDate, the type imported above, so the value there
        // must be of that class.
        LocalDate localDate = (LocalDate) params.elementAt(4, Reflection.getOrCreateKotlinClass(LocalDate.class));
        // The parameters go into the constructor in their 0 to 4 order, between the repository and
        // the logger.
        return new CreateJarPortfolioDetailsViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (JarsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null), str, imageOption, jarDetailsResponse, currencyAmount, localDate, (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
