/*
 * Single shared predicate that takes a member, builds its signature string with r96.n, and returns
 * whatever la1.A reports for that string against e6a.g.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class BuiltinSignatureChecker extends Lambda implements Function1 {
    public static final BuiltinSignatureChecker INSTANCE = new BuiltinSignatureChecker(1);

    public BuiltinSignatureChecker(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o) {
        // A non-gw0 argument fails here with ClassCastException before any check runs.
        gw0 member = (gw0) o;
        Intrinsics.checkNotNullParameter(member, "it");
        // Reads the field so the owner class is initialised first.
        int marker = SpecialBuiltinsKt.initMarker;
        String signature = r96.n(member);
        return la1.A(e6a.g, signature);
    }
}
