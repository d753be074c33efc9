/*
 * Wraps two composable content blocks in a two-argument function that the composer calls. The call
 * hands the top and bottom content to SlotLayouts.slotLayout, using the flags stored at
 * construction rather than the flags it is given.
 */
package app.sdk;

public final class ComposeContentLambda extends Lambda implements Function2 {
    public final Function2<Composer2, Integer, Unit> topContent;
    public final Function2<Composer2, Integer, Unit> bottomContent;
    public final int changedFlags;

    public ComposeContentLambda(int changedFlags, Function2 topContent, Function2 bottomContent) {
        super(2);
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer2 composer2 = (Composer2) composer;
        ((Number) flags).intValue();
        int flagsValue = changedFlags;
        // This sets the lowest bit of the stored flags before passing them on. For example, a
        // stored 0 becomes 1 and 6 becomes 7, while odd values stay the same.
        int updatedFlags = flagsValue | 1;

        SlotLayouts.slotLayout(topContent, bottomContent, composer2, updatedFlags);

        return Unit.INSTANCE;
    }
}
