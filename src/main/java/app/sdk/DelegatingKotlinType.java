/*
 * Abstract type model that forwards arguments, constructor, nullability, annotations and member
 * scope to a delegate supplied by subclasses. Both refine entry points go through refineType. That
 * method refines the delegate and asks the subclass to wrap the result in a new instance of its
 * own kind, so refined types stay wrapped.
 */
package app.sdk;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class DelegatingKotlinType extends SimpleTypeModel {
    @Override
    public final List<TypeArgument> getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public final TypeConstructorModel getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public TypeModel refine(TypeRefiner kotlinTypeRefiner) {
        return refineType(kotlinTypeRefiner);
    }

    @Override
    public UnwrappedTypeModel refineUnwrapped(TypeRefiner kotlinTypeRefiner) {
        return refineType(kotlinTypeRefiner);
    }

    public abstract DelegatingKotlinType createRefined(SimpleTypeModel delegate);

    @Override
    public AnnotationSet getAnnotations() {
        return getDelegate().getAnnotations();
    }

    public abstract SimpleTypeModel getDelegate();

    @Override
    public final MemberScopeModel getMemberScope() {
        return getDelegate().getMemberScope();
    }

    public SimpleTypeModel refineType(TypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        // The refiner's result is cast to SimpleTypeModel, so a refiner that returns any other
        // type model fails here with ClassCastException.
        return createRefined((SimpleTypeModel) kotlinTypeRefiner.refine(getDelegate()));
    }
}
