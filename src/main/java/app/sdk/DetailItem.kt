package app.sdk

import java.time.LocalDate

/** The user's passport: its issuing country, the holder's name as printed, number and expiry, and whether the saved one has an expiry. */
data class DetailItem(
    @JvmField val countryCode: String? = null,
    @JvmField val firstName: String? = null,
    @JvmField val middleName: String? = null,
    @JvmField val lastName: String? = null,
    @JvmField val number: String? = null,
    @JvmField val expiryDate: LocalDate? = null,
    @JvmField val expiryExists: Boolean? = null,
) : AgreementState.AgreementItem
