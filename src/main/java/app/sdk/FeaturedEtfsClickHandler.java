/*
 * Bound reference to HomeTabViewModel.onFeaturedEtfsClicked whose invoke runs that logic inline.
 * It logs a "portfolio" click event, then opens the featured ETF list when the instrument id is
 * null, or emits the id to open that one ETF otherwise.
 */
package app.sdk;

import com.minolia.douughapp.logging.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FeaturedEtfsClickHandler extends FunctionReferenceImpl implements Function1 {
    public FeaturedEtfsClickHandler(HomeTabViewModel homeTabViewModel) {
        super(1, homeTabViewModel, HomeTabViewModel.class, "onFeaturedEtfsClicked", "onFeaturedEtfsClicked(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String instrumentId = (String) obj;
        HomeTabViewModel homeTabViewModel = (HomeTabViewModel) this.receiver;
        homeTabViewModel.getClass();
        LogEvent event = Event.EventFactory.clickEvent("portfolio");
        Logger logger = homeTabViewModel.logger;
        logger.log(event);
        // Null means no specific instrument, so the whole featured list is opened.
        if (instrumentId == null) {
            FlowFieldUtils.sendUnit(homeTabViewModel.getOpenFeaturedEtfs());
        } else {
            homeTabViewModel.getOpenFeaturedEtf().tryEmit(instrumentId);
        }
        return Unit.INSTANCE;
    }
}
