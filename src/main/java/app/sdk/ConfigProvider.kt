package app.sdk

import android.content.Context
import com.minolia.douughapp.R

/**
 * The phone number settings of the app's regions: the dial code, the flag, the example number and
 * the lengths a national mobile number may have (the mobile number step, KycMobileNumberViewModel).
 */
class ConfigProvider(private val context: Context) {
    class Country(@JvmField val regionCode: String, @JvmField val dialCode: String)

    /** The region's settings; any region but the US gets Australia's, the app's first region. */
    fun mobileNumberConfig(region: String?): KycMobileNumberViewModel.State =
        if (region == "US") {
            KycMobileNumberViewModel.State(Country("US", "+1"), R.drawable.inline_flag_us,
                context.getString(R.string.kyc_mobile_number_hint_us), PhoneNumberRule(10, 10))
        } else {
            // 04xx xxx xxx, or without its leading 0.
            KycMobileNumberViewModel.State(Country("AU", "+61"), R.drawable.inline_flag_au,
                context.getString(R.string.kyc_mobile_number_hint_au), PhoneNumberRule(9, 10))
        }
}
