/*
 * Builds an InsightsReportViewModel for Koin around a report id String supplied by the caller at
 * parameter index 0. Application and Logger4 come from the receiver scope. The image loader and
 * InsightsRepository come from the session scope that SdkUtils.getScopeFromState returns for the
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

public final class InsightsReportViewModelDefinition extends Lambda implements Function2 {
    public static final InsightsReportViewModelDefinition INSTANCE = new InsightsReportViewModelDefinition(2);

    public InsightsReportViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final InsightsReportViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Index 0 must be a String or null, since null passes the cast unchanged. The id goes to
        // the constructor third, between the image loader and the repository.
        String reportId = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The session's ImageLoader, like InsightsRepository.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        InsightsRepository insightsRepository = (InsightsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InsightsRepository.class), null, null);
        // Logger4 is resolved last, from the receiver scope rather than the session scope.
        return new InsightsReportViewModel(application, imageLoader, reportId, insightsRepository, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
