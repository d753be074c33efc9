/*
 * Records how a type alias's parameters map to given arguments, linked through parent to an
 * enclosing substitution. Factory.create pairs each parameter's original, by position, with the
 * argument at the same index. containsDescriptor reports whether a descriptor equals this one or
 * any ancestor's along the parent chain.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TypeSubstitution {
    /**
     * Null for the outermost substitution; containsDescriptor stops there.
     */
    public final TypeSubstitution parent;
    public final AccountsState descriptor;
    public final Map<TypeParameterDescriptor, ValidatedOptions> substitution;

    public final List<ValidatedOptions> arguments;

    public static final class Factory {

        /**
         * parent is not checked and may be null.
         */
        public static TypeSubstitution create(TypeSubstitution  parent, AccountsState  typeAliasDescriptor, List arguments) {
            Intrinsics.checkNotNullParameter(typeAliasDescriptor, "typeAliasDescriptor");
            Intrinsics.checkNotNullParameter(arguments, "arguments");
            List<TypeParameterDescriptor> parameters = typeAliasDescriptor.getTypeConstructor().getParameters();
            Intrinsics.checkNotNullExpressionValue(parameters, "typeAliasDescriptor.typeConstructor.parameters");
            Iterable<TypeParameterDescriptor> parameterList = parameters;
            ArrayList originals = new ArrayList<>(IterablesKt.sizeOrDefault(parameterList, 10));
            for (TypeParameterDescriptor it : parameterList) {
                originals.add(it.getOriginal());
            }
            // zip stops at the shorter list, so 3 parameters with 2 arguments give 2 map entries
            // and the third parameter gets none.
            return new TypeSubstitution(parent, typeAliasDescriptor, arguments, MapsKt__MapsKt.toMap(CollectionsKt.zip(originals, (Iterable)arguments)));
        }
    }


    public final boolean containsDescriptor(AccountsState descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        if (!Intrinsics.areEqual(this.descriptor, descriptor)) {
            TypeSubstitution mappings = this.parent;
            // Recurses up the chain, one level per nested substitution, and returns false once the
            // root's parent is reached.
            return mappings == null ? false : mappings.containsDescriptor(descriptor);
        }
        return true;
    }

    public TypeSubstitution(TypeSubstitution parent, AccountsState descriptor, List arguments, Map substitution) {
        super();
        this.parent = parent;
        this.descriptor = descriptor;
        this.arguments = arguments;
        this.substitution = substitution;
    }
}
