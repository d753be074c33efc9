/*
 * Builds the body of a Koin module that registers the application context as a singleton. When run
 * on a Module, it creates a bean definition in the root scope whose factory returns the stored
 * context. It indexes that factory under Context, then binds Application to the same factory, so a
 * lookup by either type gives the same object.
 */
package app.sdk;

import android.app.Application;
import android.content.Context;

import com.minolia.douughapp.app.MinoliaApp;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.DefinitionBindingKt;

public final class AppModule extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * The app's module body that MinoliaApp starts Koin with: the repositories, caches and API
     * services AppModule2 registers.
     */
    public static final AppModule2 instance = AppModule2.INSTANCE;

    /**
     * The application object passed to the constructor, stored as a Context; every lookup of this
     * singleton returns it.
     */
    public final Context app;

    public AppModule(MinoliaApp minoliaApp) {
        super(1);
        this.app = minoliaApp;
    }

    @Override
    public final Unit invoke(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // The definition ignores both the scope and the parameters and returns the same stored
        // context each time.
        Function2<Scope, ParametersHolder, Context> definition = (scope, parameters) -> app;
        // The definition has the root scope qualifier, no named qualifier (the null below) and an
        // empty list of secondary types.
        Qualifier defaultKey = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        BeanDefinition destination = new BeanDefinition<>(defaultKey,
                Reflection.getOrCreateKotlinClass(Context.class),
                null, definition, kind, CollectionsKt.emptyList());
        SingleInstanceFactory factory = new SingleInstanceFactory<>(destination);
        // Indexes the factory under its primary type, Context; the bind below adds Application as
        // a second type on this same factory, so both types resolve to one instance.
        module.indexPrimaryType(factory);
        DefinitionBindingKt.bind(new KoinDefinition<>(module, factory), Reflection.getOrCreateKotlinClass(Application.class));
        return Unit.INSTANCE;
    }
}
