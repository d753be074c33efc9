/*
 * Models entries in a navigation list, each tied to a TabKind destination: the profile entry
 * always targets PROFILE with a fixed profile icon and also carries a subtitle, while the titled
 * entry takes any target, title and icon.
 */
package app.sdk;

import com.minolia.douughapp.R;

public abstract class NavigationItem {
    /**
     * Set once, through super, by each subclass constructor.
     */
    public final TabKind navTarget;

    public static final class ProfileItem extends NavigationItem {
        public final CharSequence title;
        public final String subtitle;
        public final int iconResId;

        public ProfileItem(String userFullName, String subtitle) {
            super(TabKind.PROFILE);
            this.title = userFullName;
            this.iconResId = R.raw.home_tab_icon_profile;
            this.subtitle = subtitle;
        }
    }

    public static final class TitledItem extends NavigationItem {
        public final CharSequence title;
        public final int iconResId;

        public TitledItem(TabKind navTarget, String title, int iconResId) {
            super(navTarget);
            this.title = title;
            this.iconResId = iconResId;
        }
    }

    public NavigationItem(TabKind navId) {
        this.navTarget = navId;
    }
}
