/*
 * Single-argument function that drops the time part of a LocalDateTime and returns its LocalDate;
 * a null argument is rejected.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.time.LocalDateTime;

public final class LocalDateMapper extends Lambda implements UnaryFunction {

    /**
     * Shared stateless instance with arity 1.
     */
    public static final LocalDateMapper INSTANCE = new LocalDateMapper(1);

    @Override
    public final Object invoke(Object obj) {
        LocalDateTime it = (LocalDateTime) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.toLocalDate();
    }

    public LocalDateMapper(int i) {
        super(i);
    }
}
