/*
 * Immutable value that holds a nullability qualifier, the places it applies to, and two flags
 * saying whether it also reaches type-parameter-based types and star projections. Equality,
 * hashing and the text form all use these four fields in the same order. The two-argument
 * constructor derives both flags from the qualifier itself.
 */
package app.sdk;

import java.util.Collection;

public final class JavaDefaultQualifiers {
    public final boolean affectsStarProjection;
    public final boolean affectsTypeParameterBasedTypes;
    public final NullabilityQualifierWithMigrationStatus nullabilityQualifier;
    public final Collection<QualifierApplicabilityType> qualifierApplicabilityTypes;

    public JavaDefaultQualifiers(NullabilityQualifierWithMigrationStatus nullabilityQualifier, Collection<? extends QualifierApplicabilityType> collection, boolean affectsTypeParameterBasedTypes, boolean affectsStarProjection) {
        this.nullabilityQualifier = nullabilityQualifier;
        // Stored by reference, so later changes to the passed collection show up in equals,
        // hashCode and toString.
        this.qualifierApplicabilityTypes = (Collection<QualifierApplicabilityType>) collection;
        this.affectsTypeParameterBasedTypes = affectsTypeParameterBasedTypes;
        this.affectsStarProjection = affectsStarProjection;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JavaDefaultQualifiers)) {
            return false;
        }
        JavaDefaultQualifiers javaDefaultQualifiers = (JavaDefaultQualifiers) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.nullabilityQualifier, javaDefaultQualifiers.nullabilityQualifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qualifierApplicabilityTypes, javaDefaultQualifiers.qualifierApplicabilityTypes)) {
            return false;
        }
        if (this.affectsTypeParameterBasedTypes != javaDefaultQualifiers.affectsTypeParameterBasedTypes) {
            return false;
        }
        return this.affectsStarProjection == javaDefaultQualifiers.affectsStarProjection;
    }

    public final int hashCode() {
        // The fields are combined as ((q*31 + types)*31 + flag1)*31 + flag2, with each flag
        // counted as 1 or 0. For q=1, types=2, true, false: 33*31=1023, plus 1 is 1024, times 31
        // is 31744, plus 0 is 31744.
        int hashCode = ((this.nullabilityQualifier.hashCode() * 31) + this.qualifierApplicabilityTypes.hashCode()) * 31;
        boolean typeParameterFlag = this.affectsTypeParameterBasedTypes;
        int typeParameterHash = typeParameterFlag ? 1 : 0;
        int combined = (hashCode + typeParameterHash) * 31;
        boolean starProjectionFlag = this.affectsStarProjection;
        return combined + (starProjectionFlag ? 1 : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("JavaDefaultQualifiers(nullabilityQualifier=");
        sb.append(this.nullabilityQualifier);
        sb.append(", qualifierApplicabilityTypes=");
        sb.append(this.qualifierApplicabilityTypes);
        sb.append(", affectsTypeParameterBasedTypes=");
        sb.append(this.affectsTypeParameterBasedTypes);
        sb.append(", affectsStarProjection=");
        sb.append(this.affectsStarProjection);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Both flags are true only when the qualifier's own value is NOT_NULL, and false for any other
     * qualifier.
     */
    public JavaDefaultQualifiers(NullabilityQualifierWithMigrationStatus nullabilityQualifier, Collection collection) {
        this(nullabilityQualifier, collection,
                nullabilityQualifier.qualifier == NullabilityQualifier.NOT_NULL,
                nullabilityQualifier.qualifier == NullabilityQualifier.NOT_NULL);
    }
}
