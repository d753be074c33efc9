/*
 * Koin viewModel factory for OnboardingStoriesViewModel that takes no caller parameters.
 * Application and Logger come from the receiver scope. SessionManager is both passed directly and
 * used as the key to SessionScopes.scopeOf, and ImageLoader, UserRepository,
 * BackgroundFlowCollector, SettingsRepository, PnplRepository and FlagStore are each fetched from
 * that derived scope. Every lookup uses the default binding, with no qualifier and no parameters.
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

public final class OnboardingStoriesViewModelDefinition extends Lambda implements Function2 {
    public static final OnboardingStoriesViewModelDefinition INSTANCE = new OnboardingStoriesViewModelDefinition(2);

    public OnboardingStoriesViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        // Function2 erases the argument types, so the receiver and argument are cast here to Scope
        // and ParametersHolder, the types Koin passes to a definition.
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The holder is only null-checked and none of its values are read, so any parameters a
        // caller passes are ignored. If any of the nine lookups below finds no binding, Koin's get
        // throws and no view model is created.
        Intrinsics.checkNotNullParameter(it, "it");
        // SessionManager is resolved seven times here: once to pass in as the third argument, and
        // once for each session-scoped lookup. The ImageLoader passed here is the session-scoped one, not
        // a receiver-level one.
        return new OnboardingStoriesViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (UserRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (BackgroundFlowCollector) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null), (SettingsRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (PnplRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (FlagStore) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
