/*
 * Maps package names to LazyPackageFragment instances. Each lookup first asks the finder whether
 * the package exists. Existing packages get one fragment per name, memoized in a nullable cache
 * from the storage manager, so repeated requests share the instance. Unknown names give null, an
 * empty list, nothing appended, or an empty sub-package collection.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LazyPackageFragmentProvider implements ModuleContext {
    /**
     * Built once from resolverComponents and passed to every fragment this provider creates.
     */
    public final LazyJavaAnnotationContext components;
    public final NullableCache<QualifiedName, LazyPackageFragment> packageCache;

    public LazyPackageFragmentProvider(ResolverComponents resolverComponents) {
        this.components = new LazyJavaAnnotationContext(resolverComponents, TypeParamResolver.Empty.INSTANCE, new InitializedLazy<>(null));
        this.packageCache = resolverComponents.storageManager.createNullableCache();
    }

    @Override // app.sdk.ModuleContext
    public final boolean isEmpty(QualifiedName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Asks the finder directly and never touches the fragment cache.
        return this.components.components.finder.findPackage(fqName) == null;
    }

    @Override // app.sdk.ModuleContext
    public final List<LazyPackageFragment> getPackageFragments(QualifiedName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // The list holds one fragment, or none when the package is unknown.
        return IndexOverflowThrower.listOfNotNull(getOrCreatePackageFragment(fqName));
    }

    @Override // app.sdk.ModuleContext
    public final void collectPackageFragments(QualifiedName fqName, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Appends only when a fragment exists, leaving the list unchanged for unknown names.
        BundleBuilder.addIfNotNull(arrayList, getOrCreatePackageFragment(fqName));
    }

    public final LazyPackageFragment getOrCreatePackageFragment(QualifiedName fqName) {
        final JavaPackageModel javaPackage = this.components.components.finder.findPackage(fqName);
        // Unknown packages return null before the cache is consulted, so no entry is stored for
        // them.
        if (javaPackage == null) {
            return null;
        }
        final class FragmentInitializer extends LambdaBase implements NoArgFunction {
            public FragmentInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Runs only when the cache has no entry for fqName. It builds the fragment from
                // the shared components and the found package.
                return new LazyPackageFragment(LazyPackageFragmentProvider.this.components, javaPackage);
            }
        }
        FragmentInitializer initializer = new FragmentInitializer();
        LockBasedStorage.MemoizedFunction packageCacheRef = (LockBasedStorage.NullableCacheImpl) this.packageCache;
        // getClass() dereferences the cache, so a null cache fails here with NullPointerException.
        packageCacheRef.getClass();
        Object result = packageCacheRef.invoke(new LockBasedStorage.KeyedComputation<>(fqName, initializer));
        if (result != null) {
            return (LazyPackageFragment) result;
        }
        // A null from the cache calls reportNull. The following throw null raises
        // NullPointerException should reportNull return.
        LockBasedStorage.NullableCacheImpl.reportNull(3);
        throw null;
    }

    @Override // app.sdk.ModuleContext
    public final Collection getSubPackagesOf(QualifiedName fqName, OneArgFunction nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        LazyPackageFragment fragment = getOrCreatePackageFragment(fqName);
        List<QualifiedName> list = null;
        if (fragment != null) {
            list = fragment.subPackages.invoke();
        }
        // When no fragment exists, the result is EmptyDocuments.INSTANCE instead of null.
        return (Collection) (list != null ? list : EmptyDocuments.INSTANCE);
    }

    @Override
    public final String toString() {
        return Checks.concat(this.components.components.module, "LazyJavaPackageFragmentProvider of module ");
    }
}
