/*
 * Compose content lambda that skips its group when nothing changed. Otherwise it reads the current
 * typography's text style and provides it around a remembered DashboardPager. The pager is built
 * from the stored header content, body content, variant and selection flag.
 */
package app.sdk;

public final class ComposableLambdaWrapper extends Lambda implements Function2 {
    public final Function2<Composer2, Integer, Unit> bodyContent;
    public final Function2<Composer2, Integer, Unit> headerContent;
    public final boolean isSelected;
    public final int variant;

    public ComposableLambdaWrapper(Function2<? super Composer2, ? super Integer, Unit> headerContent, Function2<? super Composer2, ? super Integer, Unit> bodyContent,
                                   int variant, boolean isSelected) {
        super(2);
        this.headerContent = (Function2<Composer2, Integer, Unit>) headerContent;
        this.bodyContent = (Function2<Composer2, Integer, Unit>) bodyContent;
        this.variant = variant;
        this.isSelected = isSelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer2 = (Composer2) obj;
        // When the masked change flags equal 2, no argument changed; if the composer is also
        // skipping, the group is skipped instead of being recomposed.
        if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            TextStyleSpec textStyle = ((AppTypography) composer2.consume(TypographyLocals.typography)).textStyle;
            int variant = this.variant;
            boolean isSelected = this.isSelected;
            // The fields are copied into the pager on each recomposition that does not skip, so
            // the pager sees the values this wrapper was built with.
            DashboardPager dashboardPager = new DashboardPager(this.headerContent, this.bodyContent, variant, isSelected);
            TextStyleScope.provide(textStyle, AppUtils2.rememberComposableLambda(composer2, 225114541, dashboardPager), composer2, 48);
        }
        return Unit.INSTANCE;
    }
}
