package app.sdk;

import android.app.Application;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends BaseViewModel {
    public final EventChannel<String> scope = FlowFieldUtils.createChannel();
    public final EventChannel<String> exposedScope = scope;
    public final StateHolder<List<RegionInfo>> regionItems;

    public static final class RegionInfo {
        public final Country country;
        public final CharSequence displayText;

        public RegionInfo(Country country, String displayText) {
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
        this.regionItems = StateFlowFactory.create(IndexOverflowThrower.listOf(new RegionInfo[]{new RegionInfo(CountryCodes.PRIMARY, CountryCodes.PRIMARY.displayName()), new RegionInfo(CountryCodes.SECONDARY, CountryCodes.SECONDARY.displayName())}));
    }

    @Override
    public final String getFlyupName() {
        return "region_selector_flyup";
    }
}
