/*
 * Pairs a simple type with its abbreviated form, delegating type behaviour to the delegate while
 * carrying the abbreviation along. Each operation returns a new instance rather than changing this
 * one: annotation changes touch only the delegate, nullability and refinement apply to both parts,
 * and createRefined swaps the delegate while keeping the abbreviation.
 */
package app.sdk;

public final class AbbreviatedType extends DelegatingKotlinType {
    public final SimpleType abbreviation;
    public final SimpleType delegate;

    public AbbreviatedType(SimpleType delegate, SimpleType abbreviation) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(abbreviation, "abbreviation");
        this.delegate = delegate;
        this.abbreviation = abbreviation;
    }

    @Override
    public final KotlinType refine(OptionsBuilder kotlinTypeRefiner) {
        // Routes through refineInternal, as refineType does, so both refine the delegate and the
        // abbreviation alike.
        return refineInternal(kotlinTypeRefiner);
    }

    @Override
    public final KotlinType withAnnotations(Annotations annotations) {
        // Only the delegate gets the new annotations; the abbreviation keeps its own.
        return new AbbreviatedType(delegate.replaceAnnotations(annotations), this.abbreviation);
    }

    @Override
    public final SimpleType makeNullable(boolean nullable) {
        return makeNullableInternal(nullable);
    }

    @Override
    public final SimpleType replaceAnnotations(Annotations newAnnotations) {
        Intrinsics.checkNotNullParameter(newAnnotations, "newAnnotations");
        return new AbbreviatedType(delegate.replaceAnnotations(newAnnotations), this.abbreviation);
    }

    @Override
    public final SimpleType getDelegate() {
        return this.delegate;
    }

    @Override
    public final SimpleType refineType(OptionsBuilder kotlinTypeRefiner) {
        return refineInternal(kotlinTypeRefiner);
    }

    @Override
    public final DelegatingKotlinType createRefined(SimpleType delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        return new AbbreviatedType(delegate, this.abbreviation);
    }

    @Override
    public final AbbreviatedType makeNullableInternal(boolean nullable) {
        // Both parts get the same nullability so the abbreviation stays in step with the type it
        // stands for.
        return new AbbreviatedType(this.delegate.makeNullable(nullable), this.abbreviation.makeNullable(nullable));
    }

    @Override
    public final AbbreviatedType refineInternal(OptionsBuilder kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        // Each refined result is cast to SimpleType, so the refiner must return a SimpleType for
        // both parts or a ClassCastException follows.
        return new AbbreviatedType((SimpleType) kotlinTypeRefiner.refine(this.delegate), (SimpleType) kotlinTypeRefiner.refine(this.abbreviation));
    }
}
