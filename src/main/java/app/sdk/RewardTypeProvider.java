/*
 * Chooses the reward ad type label from the supplied request's ad format: type 3 yields
 * rewarded_interstitial and any other value yields rewarded.
 */
package app.sdk;

public final class RewardTypeProvider implements Provider2 {
    public final Provider4<AdRequestParcel> rewardProvider;

    public RewardTypeProvider(Provider4<AdRequestParcel> rewardProvider) {
        this.rewardProvider = rewardProvider;
    }

    @Override
    public final Object getRewardType() {
        // rewardProvider must be a SettingsSource, because it is cast to one here.
        SettingsSource settingsSource = (SettingsSource) this.rewardProvider;
        return settingsSource.get().adFormat.type == 3? "rewarded_interstitial" : "rewarded";
    }
}
