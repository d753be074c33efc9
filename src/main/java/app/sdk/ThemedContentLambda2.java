/*
 * Composable lambda that renders the stored content through ThemedContent.render with its key,
 * unless Compose can skip the group.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


public final class ThemedContentLambda2 extends Lambda implements Function2 {
    public final long key;
    public final Function2<Composer2, Integer, Unit> content;

    public ThemedContentLambda2(long key, Function2<? super Composer2, ? super Integer, Unit> content) {
        super(2);
        this.key = key;
        this.content = (Function2<Composer2, Integer, Unit>) content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer2 composer2 = (Composer2) composer;
        // Skips only when the masked changed flags equal 2 and the composer reports that it is
        // skipping; in every other case render runs.
        if ((((Number) changed).intValue() & 11) == 2 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ThemedContent.render(this.key, null, null, this.content, composer2, 0, 6);
        return Unit.INSTANCE;
    }
}
