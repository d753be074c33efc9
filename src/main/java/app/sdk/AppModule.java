package app.sdk;

import android.app.Application;
import android.content.Context;

import com.minolia.douughapp.app.MinoliaApp;

public final class AppModule extends Lambda implements Function1<DefinitionModule, Unit> {
    public final Context app;

    public AppModule(MinoliaApp minoliaApp) {
        super(1);
        this.app = minoliaApp;
    }

    /**
     * Registers the app as a Single Context definition and also binds it to Application, so either
     * type can be looked up.
     */
    @Override
    public final Unit invoke(DefinitionModule module) {
        Intrinsics.f(module, "$this$module");
        ContextDefinition definition = new ContextDefinition(app);
        Options2 b = module.makeOptions(false);
        DefaultKey defaultKey = module.scopeQualifier;
        DefinitionKind kind = DefinitionKind.Single;
        ClassReferenceFactory classReferences;
        // classReferences is assigned inline here and reused for the Application binding below.
        DefinitionEntry<?> destination = new DefinitionEntry<>(defaultKey,
                (classReferences = ClassReferences.factory).getOrCreateKotlinClass(Context.class),
                null, definition, kind, b);
        DefinitionSets.addDefinition(module.definitions, destination);
        DefinitionBindings.bind(destination, classReferences.getOrCreateKotlinClass(Application.class));
        return Unit.INSTANCE;
    }
}
