/*
 * findOverriddenSpecialBuiltin returns null unless the function's name is in e6a.f, and otherwise
 * searches with ut2.b using BuiltinSignatureChecker.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialBuiltinsKt extends e6a {

    public static final int initMarker;

    static {
        initMarker = 0;
    }

    public static final e64 findOverriddenSpecialBuiltin(e64 functionDescriptor) {
        Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
        bc7 name = functionDescriptor.getName();
        Intrinsics.checkNotNullExpressionValue(name, "functionDescriptor.name");
        // The name check runs first, so the signature search only happens for names in e6a.f.
        if (!isSpecialName(name)) {
            return null;
        }
        return (e64) ut2.b(functionDescriptor, BuiltinSignatureChecker.INSTANCE);
    }

    public static boolean isSpecialName(bc7 name) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        return e6a.f.contains(name);
    }
}
