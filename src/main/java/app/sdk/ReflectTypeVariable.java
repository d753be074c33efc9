/*
 * Adapts a java.lang.reflect TypeVariable to the JavaTypeParameter model: name, upper bounds and
 * annotations are read from the wrapped variable on each call, and equality and hashing delegate
 * to it. Annotation access goes through AnnotatedDeclarationHelper, which depends on
 * getJavaElement to reach the reflective annotations.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;

public final class ReflectTypeVariable extends ItemModel implements AnnotatedDeclaration2, JavaTypeParameter {
    public final TypeVariable<?> typeVariable;

    public ReflectTypeVariable(TypeVariable<?> typeVariable) {
        Intrinsics.checkNotNullParameter(typeVariable, "typeVariable");
        this.typeVariable = typeVariable;
    }

    /**
     * Nothing to resolve, since every query reads the wrapped variable directly.
     */
    @Override
    public final void resolve() {
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal exactly when their variables are equal, which keeps equals
        // consistent with hashCode below.
        if (obj instanceof ReflectTypeVariable) {
            if (Intrinsics.areEqual(this.typeVariable, ((ReflectTypeVariable) obj).typeVariable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Collection getAnnotations() {
        return (Collection) AnnotatedDeclarationHelper.getAnnotations(this);
    }

    @Override
    public final Name getName() {
        return Name.identifier(this.typeVariable.getName());
    }

    @Override
    public final Collection getUpperBounds() {
        // Each bound is wrapped in ReflectJavaType; for example T extends Number yields one
        // wrapped Number bound.
        Type[] bounds = this.typeVariable.getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "typeVariable.bounds");
        ArrayList arrayList = new ArrayList(bounds.length);
        for (Type type : bounds) {
            arrayList.add(new ReflectJavaType(type));
        }
        ReflectJavaType reflectJavaType = (ReflectJavaType) CollectionsKt.firstOrNull(arrayList);
        // When the first bound is exactly Object, as for an unbounded T whose bounds array holds
        // only Object, the shared empty collection is returned, so callers see no explicit bound.
        return (Collection) (Intrinsics.areEqual(reflectJavaType == null ? null : reflectJavaType.reflectType, Object.class) ? EmptyDocuments.INSTANCE : arrayList);
    }

    @Override
    public final AnnotationInfo findAnnotation(FqName fqName) {
        return AnnotatedDeclarationHelper.findAnnotation(this, fqName);
    }

    @Override
    public final int hashCode() {
        return this.typeVariable.hashCode();
    }

    @Override
    public final AnnotatedElement getJavaElement() {
        TypeVariable<?> typeVariable2 = this.typeVariable;
        // Returns null when the runtime TypeVariable is not also an AnnotatedElement, which makes
        // the helper report no annotations.
        return typeVariable2 instanceof AnnotatedElement ? (AnnotatedElement) typeVariable2 : null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Appends a prefix derived from this class and the separator before the variable's own
        // text.
        ReflectionStrings.append(ReflectTypeVariable.class, builder, ": ");
        return builder.append(this.typeVariable).toString();
    }
}
