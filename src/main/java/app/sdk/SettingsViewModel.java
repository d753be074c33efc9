/*
 * View model for a region selector screen. It exposes an event channel and a state flow of
 * selectable regions, set at construction to Australia and then the United States. Each region
 * pairs a country code with a display name taken from Locale, so the labels follow the default
 * locale. RegionInfo is a value type compared on both fields.
 */
package app.sdk;

import android.app.Application;

import java.util.List;
import java.util.Locale;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends BaseViewModel {
    public final EventChannel<String> scope = FlowFieldUtils.createChannel();
    /**
     * exposedScope refers to the same channel object as scope, so both names carry one event
     * stream.
     */
    public final EventChannel<String> exposedScope = scope;
    public final MutableStateFlow<List<RegionInfo>> regionItems;

    public static final class RegionInfo {
        public final CountryCodes country;
        public final CharSequence displayText;

        public RegionInfo(CountryCodes country, String displayText) {
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(displayText, "displayText");
            this.country = country;
            this.displayText = displayText;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RegionInfo)) {
                return false;
            }
            RegionInfo regionInfo = (RegionInfo) obj;
            return Intrinsics.areEqual(this.country, regionInfo.country) && Intrinsics.areEqual(this.displayText, regionInfo.displayText);
        }

        public final int hashCode() {
            // The hash is country * 31 plus displayText, which agrees with equals comparing both
            // fields.
            return this.displayText.hashCode() + (this.country.hashCode() * 31);
        }

        public final String toString() {
            return "RegionInfo(country=" + this.country + ", displayText=" + ((Object) this.displayText) + ')';
        }
    }

    public SettingsViewModel(Application application, Logger4 logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger, "logger");
        // new Locale("", code).getDisplayCountry() gives the region's country name in the default
        // locale; list order fixes the display order, Australia first.
        this.regionItems = StateFlowFactory.create(List.of(new RegionInfo(CountryCodes.AU, new Locale("", CountryCodes.AU.code).getDisplayCountry()), new RegionInfo(CountryCodes.US, new Locale("", CountryCodes.US.code).getDisplayCountry())));
    }

    @Override
    public final String getScreenName() {
        return "region_selector_flyup";
    }
}
