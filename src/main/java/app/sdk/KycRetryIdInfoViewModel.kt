/*
 * Drives a KYC retry screen whose text and options depend on the retry ID mode. The mode fixes the
 * title, the description and whether Medicare shows, once, at construction. User choices never
 * navigate directly. Instead they emit one-shot events on three private channels, which the screen
 * collects through read-only flows. clickedNext picks the passport or licence path from the mode.
 */
package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class KycRetryIdInfoViewModel(
    application: Application,
    val retryIdMode: KycRetryIdMode,
    logger: Logger4
) : BaseViewModel(application, logger) {

    private val navigationChannel = FlowFieldUtils.createChannel<DriversLicense>()
    /**
     * Exposing the channel as a plain Flow keeps collectors from emitting navigation events
     * themselves.
     */
    val navigationFlow = navigationChannel as Flow<DriversLicense>

    private val actionEventsChannel = FlowFieldUtils.createChannel<DetailItem>()
    val actionEventsFlow = actionEventsChannel as Flow<DetailItem>

    private val errorChannel = FlowFieldUtils.createChannel<Unit>()
    val errorEventsFlow = errorChannel as Flow<Unit>

    /**
     * Single-document and either-or modes share one title, while the two modes that need both
     * documents use the multiple title.
     */
    val title = MutableValue(
        getString(
            when (retryIdMode) {
                KycRetryIdMode.PASSPORT -> R.string.kyc_retry_title
                KycRetryIdMode.LICENSE -> R.string.kyc_retry_title
                KycRetryIdMode.PASSPORT_OR_MEDICARE -> R.string.kyc_retry_title
                KycRetryIdMode.LICENSE_OR_MEDICARE -> R.string.kyc_retry_title
                KycRetryIdMode.PASSPORT_AND_MEDICARE -> R.string.kyc_retry_title_multiple
                KycRetryIdMode.LICENSE_AND_MEDICARE -> R.string.kyc_retry_title_multiple
                else -> R.string.kyc_retry_title
            }
        )
    )

    /**
     * A resource ID of 0 stands for no description and becomes an empty string instead of being
     * looked up.
     */
    val description = MutableValue(
        (
            when (retryIdMode) {
                KycRetryIdMode.PASSPORT -> R.string.kyc_retry_description_passport
                KycRetryIdMode.LICENSE -> R.string.kyc_retry_description_license
                KycRetryIdMode.PASSPORT_OR_MEDICARE -> R.string.kyc_retry_description_passport_or_medicare
                KycRetryIdMode.LICENSE_OR_MEDICARE -> R.string.kyc_retry_description_license_or_medicare
                KycRetryIdMode.PASSPORT_AND_MEDICARE -> R.string.kyc_retry_description_passport_and_medicare
                KycRetryIdMode.LICENSE_AND_MEDICARE -> R.string.kyc_retry_description_license_and_medicare
                // the remaining mode has no description resource
                else -> 0
            }
        ).let { if (it == 0) "" else getString(it) }
    )

    val licenseOrMedicare = MutableValue(retryIdMode == KycRetryIdMode.LICENSE_OR_MEDICARE)
    val passportOrMedicare = MutableValue(retryIdMode == KycRetryIdMode.PASSPORT_OR_MEDICARE)
    /**
     * This is true only in the two either-or modes. For LICENSE_OR_MEDICARE it is true, so
     * showMedicareFlow emits false.
     */
    val optionsFlow = combine(licenseOrMedicare, passportOrMedicare) { lom, pom -> lom || pom }
    val showMedicareFlow = optionsFlow.map { !it }

    override val screenName: String get() {
        return "doc_upload_id_menu"
    }

    fun navigateToUploadId() {
        // Licence selection and Next in licence modes both end here, emitting a fixed AU driver's
        // licence target.
        navigationChannel.tryEmit(DriversLicense(CountryCodes.AU.code, null, 256))
    }

    fun selectedLicense() = navigateToUploadId()

    fun selectedPassport() {
        // Choosing a passport becomes an action event that carries the default country code, not a
        // navigation event.
        actionEventsChannel.tryEmit(DetailItem(countryCode = CountryCodes.DEFAULT.code))
    }

    fun selectedMedicare() {
        // Choosing Medicare only signals the error flow.
        errorChannel.tryEmit(Unit)
    }

    /** Next shows only in the modes with no choice to make, and goes on with their document. */
    fun clickedNext() = when (retryIdMode) {
        // Either-or modes, and any other mode, reach error() and throw IllegalStateException.
        KycRetryIdMode.PASSPORT, KycRetryIdMode.PASSPORT_AND_MEDICARE -> selectedPassport()
        KycRetryIdMode.LICENSE, KycRetryIdMode.LICENSE_AND_MEDICARE -> navigateToUploadId()
        else -> error("Next button should not be visible")
    }
}
