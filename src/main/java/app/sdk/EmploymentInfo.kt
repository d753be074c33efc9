package app.sdk

/** The employment answers of the investor profile: occupation, industry and employer. */
data class EmploymentInfo(
    @JvmField val occupation: Occupation? = null,
    @JvmField val industry: Industry? = null,
    @JvmField val employerName: String? = null,
)
