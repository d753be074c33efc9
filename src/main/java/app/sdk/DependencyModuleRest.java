package app.sdk;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;

/**
 * DependencyModule's entries whose view model (or its definition) doesn't build yet: another version's view
 * models, or classes defined nowhere (the README's "By area" says why, per area). They stand here line for line,
 * kept out of the build (build-excluded.txt), so that DependencyModule and the app's start build; each moves back
 * into DependencyModule.invoke when its view model builds.
 */
final class DependencyModuleRest {
    static void invoke(Module ioc, Qualifier rootScope, Kind definitionKind) {
        FeaturedEtfDetailsViewModelDefinition definition261 = FeaturedEtfDetailsViewModelDefinition.INSTANCE;
        BeanDefinition beanDefinition261 = new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(FeaturedEtfDetailsViewModel.class), null, definition261, definitionKind, CollectionsKt.emptyList());
        ioc.indexPrimaryType(new FactoryInstanceFactory(beanDefinition261));
    }
}
