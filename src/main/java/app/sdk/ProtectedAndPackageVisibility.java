/*
 * Singleton visibility named protected_and_package. It is displayed as protected with an inline
 * note and normalizes to plain Protected.
 */
package app.sdk;

public final class ProtectedAndPackageVisibility extends Delegate {
    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility("protected_and_package", true);

    public ProtectedAndPackageVisibility(String str, boolean z) {
        super(str, z);
    }

    @Override
    public final String getDisplayName() {
        return "protected/*protected and package*/";
    }

    @Override
    public final Delegate normalize() {
        return StandardVisibilities.Protected.INSTANCE;
    }

    @Override
    public final Integer compareVisibility(Delegate visibility) {
        // The result is 0 for this same visibility and null for Internal, meaning the two can't be
        // ordered. Against Private or PrivateToThis it is 1, and against anything else -1.
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        if (Intrinsics.areEqual(this, visibility)) {
            return 0;
        }
        Delegate recordKey = StandardVisibilities.Internal.INSTANCE;
        if (visibility == recordKey) {
            return null;
        }
        VisibilityRanking ranking = StandardVisibilities.ranking;
        return (visibility == StandardVisibilities.Private.INSTANCE || visibility == StandardVisibilities.PrivateToThis.INSTANCE) ? 1 : -1;
    }
}
