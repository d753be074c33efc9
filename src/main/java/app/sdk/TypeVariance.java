/*
 * At class load, builds two abstract public class descriptors in the root package, one for the out
 * name and one for the in name, each with a single type parameter T; only the in descriptor is
 * kept. matchesVariance compares a fully qualified name with the in or out name picked by the
 * flag.
 */
package app.sdk;

public final class TypeVariance {
    public static final ClassDescriptorImpl classDescriptor;

    static {
        ModuleRoot rootPackage;
        SourceElement noSource;
        ClassDescriptorImpl classDescriptorImpl = new ClassDescriptorImpl(new ContainingPackage(rootPackage = PackageRoots.rootPackage, StandardNames.outPackage), StandardNames.outFqName.toSafe(), noSource = SourceElement.NO_SOURCE);
        Modality modality = classDescriptorImpl.modality = Modality.ABSTRACT;
        Visibility visibility = Visibilities.PUBLIC;
        // PUBLIC is checked for null; if it were null, an argument error is reported and throw
        // null raises NullPointerException.
        if (visibility == null) {
            ClassDescriptorImpl.reportArgumentError(9);
            throw null;
        }
        classDescriptorImpl.visibility = visibility;
        classDescriptorImpl.setTypeParameters(IndexOverflowThrower.listOf(TypeParameterFactory.createTypeParameter(classDescriptorImpl, 2, Name.identifier("T"), 0, noSource)));
        classDescriptorImpl.initialize();
        ClassDescriptorImpl classDescriptorImpl2 = new ClassDescriptorImpl(new ContainingPackage(rootPackage, StandardNames.inPackage), StandardNames.inFqName.toSafe(), noSource);
        classDescriptorImpl2.modality = modality;
        classDescriptorImpl2.visibility = visibility;
        classDescriptorImpl2.setTypeParameters(IndexOverflowThrower.listOf(TypeParameterFactory.createTypeParameter(classDescriptorImpl2, 2, Name.identifier("T"), 0, noSource)));
        classDescriptorImpl2.initialize();
        classDescriptor = classDescriptorImpl2;
    }

    public static final boolean matchesVariance(FqName fqName, boolean isIn) {
        // For example, isIn false matches only outFqName, even when given inFqName.
        return isIn ? Intrinsics.areEqual(fqName, StandardNames.inFqName) : Intrinsics.areEqual(fqName, StandardNames.outFqName);
    }
}
