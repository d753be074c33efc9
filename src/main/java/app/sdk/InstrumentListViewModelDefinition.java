/*
 * Reads three nullable positional parameters and joins them with Application and Logger from the
 * receiving scope, and with ImageLoader, InstrumentRepository and SharedPreferences from the
 * session scope. Which of the three is set picks the view model's mode. A category id shows a
 * category's list, and an insight type shows an insight's list. An all-companies flag shows the
 * companies and ETFs list with search.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the instrument list's view model (InstrumentCategoryFragment's InstrumentCategoryViewModel) for the
 * category id, insight type and all-companies choice the screen passes, in that order; two of them are null.
 */
public final class InstrumentListViewModelDefinition extends Lambda implements Function2 {
    /**
     * The class has no fields, so this single shared instance is used as the definition.
     */
    public static final InstrumentListViewModelDefinition INSTANCE = new InstrumentListViewModelDefinition(2);

    /**
     * Arity 2 matches invoke's receiver scope and parameters holder.
     */
    public InstrumentListViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // These throw, naming the Kotlin receiver or destructured parameter, if the scope or the
        // parameters holder is null.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Index 0: when set, the view model loads that category's instruments and title instead of
        // the full list.
        String categoryId = (String) it.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // Index 1: MOVERS makes the view model reorder the list by the size of each instrument's
        // daily change once quotes arrive.
        InsightType insightType = (InsightType) it.elementAt(1, Reflection.getOrCreateKotlinClass(InsightType.class));
        // Index 2: true opens the companies segment, false the ETFs segment, and null hides both
        // the segments and the search box.
        Boolean allCompanies = (Boolean) it.elementAt(2, Reflection.getOrCreateKotlinClass(Boolean.class));
        // ImageLoader, InstrumentRepository and SharedPreferences each derive the session scope separately.
        return new InstrumentCategoryViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), categoryId, insightType, allCompanies, (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
