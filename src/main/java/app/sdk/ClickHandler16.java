/*
 * Handles clicks for two fragments, and the type value chooses the branch. Type 0 treats obj as a
 * fund-account method list and result as the clicked option, then sends a signal on one of three
 * view-model flows. Any other type treats result as a social button view and passes that button's
 * page address to the profile view model's openUrlEvent.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.Event;

import java.util.Locale;

public final class ClickHandler16
        implements View.OnClickListener {

    /**
     * The value 0 selects the fund-account branch; every other value selects the profile-tab
     * branch.
     */
    public final int type;

    public final BaseFragment obj;

    public final Object result;

    public ClickHandler16(BaseFragment inner1, Object inner2, int v) {
        this.type = v;
        this.obj = inner1;
        this.result = inner2;
    }


    @Override  // android.view.View$OnClickListener
    public final void onClick(View view0) {

        int type = this.type;
        Object result = this.result;
        BaseFragment obj = this.obj;

        switch (type) {

            case 0: {
                FundAccountMethodListFragment self = (FundAccountMethodListFragment) obj;
                FundAccountListItem.Option listItem = (FundAccountListItem.Option) result;
                int i = FundAccountMethodListFragment.ZERO;

                FundAccountOptionsViewModel fundAccountOptionsViewModel = self.getMethodListViewModel();
                FundAccountListItem.Option.Type type2 = listItem.type;


                // Locale.US keeps the lowercased enum name the same on every device locale, for
                // example under Turkish dotted-i rules.
                String name = type2.name();
                Locale locale = Locale.US;
                String lowercase = name.toLowerCase(locale);

                Event.EventFactory factory = null;

                LogEvent event = factory.clickEvent(lowercase);
                fundAccountOptionsViewModel.eventTracker.track(event);


                // Ordinal 0 signals the recommended section, 1 signals the options flow and 2
                // signals the other section. Any other ordinal sends nothing.
                int ordinal = type2.ordinal();
                if (ordinal == 0) {
                    FlowFieldUtils.sendUnit(fundAccountOptionsViewModel.recommendedSectionFlow);
                    return;
                }
                if (ordinal == 1) {
                    FlowFieldUtils.sendUnit(fundAccountOptionsViewModel.optionsFlow);
                    return;
                } else if (ordinal == 2) {
                    FlowFieldUtils.sendUnit(fundAccountOptionsViewModel.otherSectionFlow);
                }
                return;

            }
            default: {

                ProfileTabFragment profileTabFragment = (ProfileTabFragment) obj;
                View view = (View) result;
                int i2 = ProfileTabFragment.placeholder;
                ProfileTabViewModel profileTabViewmodel = profileTabFragment.getProfileViewModel();
                String url = "";
                // Only the four known social button ids map to an address; any other view id
                // throws IllegalStateException before anything is sent.
                int id = view.getId();
                if (id == R.id.facebook) {
                    url = "https://www.facebook.com/sampleapp";
                } else if (id == R.id.instagram) {
                    url = "https://www.instagram.com/mysampleapp/";
                } else if (id == R.id.twitter) {
                    url = "https://twitter.com/mysampleapp";
                } else if (id == R.id.tiktok) {
                    url = "https://www.tiktok.com/@mysampleapp/";
                } else {
                    throw new IllegalStateException("Invalid social button".toString());
                }
                profileTabViewmodel.openUrlEvent.a(url);
            }
        }
    }
}
