/*
 * Checked exception carrying a message.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class SdkException3 extends Exception {
    public SdkException3(String str) {
        super(str);
        // The null check follows super because the super call must come first.
        Intrinsics.checkNotNullParameter(str, "str");
    }

    /**
     * The int is ignored, and this form skips the null check.
     */
    public SdkException3(String str, int unused) {
        super(str);
    }
}
