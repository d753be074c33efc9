/*
 * Acts as a bound function reference: invoke takes a Name and calls SupertypeSearch.searchMethods
 * on the receiver passed to the constructor. getName, getOwner and getSignature describe the
 * referenced method for reflection.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SupertypeMethodSearchReference extends FunctionReference implements Function1 {
    public SupertypeMethodSearchReference(int i, Object obj) {
        super(i, obj);
    }

    @Override
    public final String getName() {
        return "searchMethodsInSupertypesWithoutBuiltinMagic";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SupertypeSearch.class);
    }

    @Override
    public final String getSignature() {
        return "searchMethodsInSupertypesWithoutBuiltinMagic(Lorg/jetbrains/kotlin/name/Name;)Ljava/util/Collection;";
    }

    @Override
    public final Object invoke(Object obj) {
        Name name = (Name) obj;
        // A null name fails here, before any search runs.
        Intrinsics.checkNotNullParameter(name, "p0");
        return SupertypeSearch.searchMethods((SupertypeSearch) this.receiver, name);
    }
}
