/*
 * Finds a deserialized class by its id by searching every package fragment that the module context
 * provides for the class's package. Only DeserializedPackageFragment instances are asked, through
 * their own class resolver, and the first non-null answer wins; null means no fragment knew the
 * class.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClassFinder implements ClassResolver2 {

    public final PackageFragmentProvider packageFragmentProvider;

    public ClassFinder(ModuleContext moduleContext) {
        this.packageFragmentProvider = moduleContext;
    }

    @Override // app.sdk.ClassResolver2
    public final ResolvedClass findClass(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        FqName p = classId.getPackageFqName();
        Intrinsics.checkNotNullExpressionValue(p, "classId.packageFqName");
        // The cast requires packageFragments to return an ArrayList, otherwise a
        // ClassCastException is thrown.
        Iterator<PackageFragment> it = ((ArrayList<PackageFragment>) FragmentOwnerProvider.packageFragments(packageFragmentProvider, p)).iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            PackageFragment next = it.next();
            if (next instanceof DeserializedPackageFragment) {
                ResolvedClass found = ((DeserializedPackageFragment) next).getClassResolver().findClass(classId);
                if (found != null) {
                    return found;
                }
            }
        }
    }
}
