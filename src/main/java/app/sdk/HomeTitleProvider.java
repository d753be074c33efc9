/*
 * Supplies the home tab page title, looking the string resource up through the view model's
 * getString on each invoke rather than caching it.
 */
package app.sdk;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeTitleProvider extends Lambda implements Function0 {
    public final HomeTabViewModel resourceProvider;

    public HomeTitleProvider(HomeTabViewModel homeTabViewModel) {
        super(0);
        this.resourceProvider = homeTabViewModel;
    }

    @Override
    public final Object invoke() {
        return this.resourceProvider.getString(com.minolia.douughapp.R.string.home_tab_page_title);
    }
}
