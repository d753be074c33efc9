/*
 * Bound reference to the view model's see-all-portfolio-jars handler. invoke runs that handler's
 * steps directly: it logs a click event, then sends a signal through the view model's
 * portfolio-jars flow.
 */
package app.sdk;

import com.minolia.douughapp.logging.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SeeAllPortfolioJarsAction extends FunctionReferenceImpl implements Function0 {
    public SeeAllPortfolioJarsAction(HomeTabViewModel homeTabViewModel) {
        super(0, homeTabViewModel, HomeTabViewModel.class, "onSeeAllPortfolioJarsClicked", "onSeeAllPortfolioJarsClicked()V", 0);
    }

    @Override
    public final Object invoke() {
        HomeTabViewModel homeTabViewModel = (HomeTabViewModel) this.receiver;
        // Fails with NullPointerException if the receiver is null, before any logging happens.
        homeTabViewModel.getClass();
        LogEvent clickEvent = Event.EventFactory.clickEvent("jars_see_portfolio_all");
        homeTabViewModel.logger.log(clickEvent);
        FlowFieldUtils.sendUnit(homeTabViewModel.getOpenPortfolioJars());
        return Unit.INSTANCE;
    }
}
