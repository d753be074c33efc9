/*
 * Checks that the merger, which combines two Integer values into one Integer, is not null and
 * passes it to the ke superclass.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class IntMergeAdapter extends ke {
    public IntMergeAdapter(o54<? super Integer, ? super Integer, Integer> merger) {
        Intrinsics.checkNotNullParameter(merger, "merger");
        super(merger);
    }
}
