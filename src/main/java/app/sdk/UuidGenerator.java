/*
 * Returns a new random UUID string per call, in the standard hyphenated 36-character form.
 */
package app.sdk;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class UuidGenerator implements IdGenerator {
    @Override
    public final String newId() {
        String s = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(s, "randomUUID().toString()");
        return s;
    }
}
