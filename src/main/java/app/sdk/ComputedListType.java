/*
 * Constant wrapping a list of typed constants whose type is computed from a module by a supplied
 * function when resolveType is called.
 */
package app.sdk;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ComputedListType extends TypedConstant<List<? extends TypedConstant<?>>> {
    /**
     * Invoked on every resolveType call; the result is not cached.
     */
    public final Function1<ModuleScope, ResolvedType> typeComputer;

    public ComputedListType(List<? extends TypedConstant<?>> value, Function1<? super ModuleScope, ? extends ResolvedType> computeType) {
        super(value);
        // Rejects a null type function at construction, naming the parameter in the error.
        Intrinsics.checkNotNullParameter(computeType, "computeType");
        this.typeComputer = (Function1<ModuleScope, ResolvedType>) computeType;
    }

    @Override
    public final ResolvedType resolveType(ModuleScope module) {
        Intrinsics.checkNotNullParameter(module, "module");
        ResolvedType invoke = this.typeComputer.invoke(module);
        // Arrays, and types whose descriptor has a primitive array type, return the computed type
        // at once; every other path also ends by returning the computed type as is.
        if (!BuiltInsChecks.isArray(invoke)) {
            ClassifierDescriptor c = invoke.getConstructor().getDeclarationDescriptor();
            if (c != null && BuiltInsChecks.getPrimitiveArrayType(c) != null) {
                return invoke;
            } else if (!BuiltInsChecks.isConstructedFrom(invoke, BuiltinNames.FqNames.uByteArray.toUnsafe())) {
                if (!BuiltInsChecks.isConstructedFrom(invoke, BuiltinNames.FqNames.uShortArray.toUnsafe())) {
                    if (!BuiltInsChecks.isConstructedFrom(invoke, BuiltinNames.FqNames.uIntArray.toUnsafe())) {
                        BuiltInsChecks.isConstructedFrom(invoke, BuiltinNames.FqNames.uLongArray.toUnsafe());
                    }
                }
            }
        }
        return invoke;
    }
}
