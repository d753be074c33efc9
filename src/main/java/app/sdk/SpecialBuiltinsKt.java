package app.sdk;

public final class SpecialBuiltinsKt extends e6a {

    public static final int initMarker;

    static {
        initMarker = 0;
    }

    public static final e64 findOverriddenSpecialBuiltin(e64 functionDescriptor) {
        rf5.f(functionDescriptor, "functionDescriptor");
        bc7 name = functionDescriptor.getName();
        rf5.e(name, "functionDescriptor.name");
        // Names outside e6a.f return null at once, so the overridden-member search is skipped.
        if (!isSpecialName(name)) {
            return null;
        }
        return (e64) ut2.b(functionDescriptor, BuiltinSignatureChecker.INSTANCE);
    }

    public static boolean isSpecialName(bc7 name) {
        rf5.f(name, "<this>");
        return e6a.f.contains(name);
    }
}
