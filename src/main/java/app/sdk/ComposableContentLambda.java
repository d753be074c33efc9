/*
 * A no-argument function that runs the stored content with the stored composer, or calls
 * composer.r0() when there is no content, and always returns Unit.
 */
package app.sdk;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ComposableContentLambda extends Lambda implements Function0 {

    public final o54<ye1, Integer, Unit> content;
    public final bf1 composer;
    public final Object key;

    public ComposableContentLambda(ce1 content, bf1 composer, Object key) {
        super(0);
        this.content = content;
        this.composer = composer;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        bf1 composer = this.composer;
        o54<ye1, Integer, Unit> function2 = this.content;
        if (function2 != null) {

            // The content gets this composer and the integer 1, between composer.v0 and
            // composer.S(false). These calls run in that order on every invocation with content.
            composer.v0(200, xf1.f);
            fab.d(2, function2);
            function2.invoke(composer, 1);

            composer.S(false);
        } else {
            composer.r0();
        }
        return Unit.INSTANCE;
    }
}
