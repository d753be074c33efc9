/*
 * Zero-argument Kotlin function that returns a fresh random UUID on every call. Its shared
 * INSTANCE supplies the saveable dialog id in ComposeDialogs.
 */
package app.sdk;

import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogIdFactory extends Lambda implements Function0 {
    public static final DialogIdFactory INSTANCE = new DialogIdFactory(0);

    @Override
    public final Object invoke() {
        return UUID.randomUUID();
    }

    public DialogIdFactory(int i) {
        super(i);
    }
}
