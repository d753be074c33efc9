package app.sdk

import java.time.LocalDate

/** The user's personal details: CompleteUserProfile when every part is filled, else ReviewRecord. */
abstract class UserDetails

/** Personal details with parts still missing. */
data class ReviewRecord(
    @JvmField val phoneNumber: String?,
    @JvmField val name: Address2?,
    @JvmField val address: DocumentInfo?,
    @JvmField val gender: Gender?,
    @JvmField val dob: LocalDate?,
    @JvmField val birthCountry: String?,
) : UserDetails()
