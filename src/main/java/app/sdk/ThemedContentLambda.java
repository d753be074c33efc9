/*
 * Acts as a two-argument composable body that receives a composer and an integer of changed flags.
 * When the flags and the composer allow it, the whole group is skipped. Otherwise the stored
 * content and its own flags are wrapped in a remembered lambda and handed on with the parent
 * theme's provided value.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


/**
 * Content lambda that passes the forwarded content, together with a value taken
 * from the theme, to {@link ContentValueProvider#provide}.
 */
public final class ThemedContentLambda extends Lambda implements Function2 {

    public final ThemeSpec parentComposition;
    public final Function2<Composer2, Integer, Unit> content;
    /**
     * Changed flags passed on with the wrapped content; they are separate from the flags that
     * invoke receives.
     */
    public final int changedKey;

    public ThemedContentLambda(ThemeSpec parentComposition,
                               Function2<? super Composer2, ? super Integer, Unit> content,
                               int changedKey) {
        super(2);
        this.parentComposition = parentComposition;
        this.content = (Function2<Composer2, Integer, Unit>) content;
        this.changedKey = changedKey;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer2 composer2 = (Composer2) composer;
        // Masking with 11 keeps bits 0, 1 and 3, and only a result of exactly 2 allows skipping.
        // For example, changed 6 gives 6 & 11 = 2, so the group is skipped if the composer is also
        // skipping, while changed 3 gives 3 and always provides.
        if ((((Number) changed).intValue() & 11) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            ContentValueProvider.provide(
                    parentComposition.providedValue,
                    AppUtils2.rememberComposableLambda(composer2, 181426554, new ForwardedContent(content, changedKey)),
                    composer2, 48);
        }
        return Unit.INSTANCE;
    }
}
