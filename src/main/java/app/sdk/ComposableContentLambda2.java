/*
 * Composable wrapper that runs a stored three-argument content function with the captured
 * ConstraintsScopeImpl and the composer, or skips the group when allowed.
 */
package app.sdk;

public final class ComposableContentLambda2 extends Lambda implements Function2 {
    public final Function3 content;
    public final int changed;
    public final ConstraintsScopeImpl state;

    public ComposableContentLambda2(Function3 content, ConstraintsScopeImpl scope, int i) {
        super(2);
        this.content = content;
        this.state = scope;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer = (Composer2) obj;
        // The group is skipped only when the incoming int masked with 11 equals 2 and the composer
        // reports skipping. Otherwise the content runs.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            ComposeRuntime$Companion runtime = ComposeRuntime.companion;
            // The content's flags are changed shifted right by 6 and masked with 112; for example,
            // changed 7168 gives 112.
            this.content.invoke(this.state, composer, Integer.valueOf((this.changed >> 6) & 112));
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
