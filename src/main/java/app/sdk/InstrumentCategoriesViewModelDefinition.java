/*
 * Koin factory for InstrumentCategoriesViewModel that takes no caller parameters. It combines the
 * Application and Logger4 from the receiver scope with the ImageLoader and InstrumentRepository
 * held in the scope that SdkUtils.getScopeFromState returns for the SessionManager.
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

public final class InstrumentCategoriesViewModelDefinition extends Lambda implements Function2 {
    public static final InstrumentCategoriesViewModelDefinition INSTANCE = new InstrumentCategoriesViewModelDefinition(2);

    public InstrumentCategoriesViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The holder is only null-checked and never read, so any parameters the caller passes are
        // ignored.
        Intrinsics.checkNotNullParameter(params, "it");
        // Each session-scoped dependency repeats the SessionManager lookup before it asks that
        // manager's state scope.
        return new InstrumentCategoriesViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
