package app.sdk

/** Verification flags of the signed-in user, in UserInfoMapper's argument order. */
data class UserVerification(
    @JvmField val isMobileVerified: Boolean,
    @JvmField val isEmailVerified: Boolean,
    @JvmField val isAddressVerified: Boolean,
    @JvmField val isDocumentVerified: Boolean,
    @JvmField val isIdentityVerified: Boolean,
    @JvmField val isMigrationConsented: Boolean,
)

/** Onboarding progress: instant fund count, jar limit and the three first steps. */
data class ProgressState(
    @JvmField val instantFundCount: Int,
    @JvmField val maxNumberOfJars: Int,
    @JvmField val firstStepCompleted: Boolean,
    @JvmField val secondStepCompleted: Boolean,
    @JvmField val thirdStepCompleted: Boolean,
)

/** The user's employment answers (UserEmploymentResponse). */
data class Employment(
    @JvmField val status: String?,
    @JvmField val occupation: String?,
    @JvmField val industry: String?,
    @JvmField val employerName: String?,
    @JvmField val annualIncome: Int?,
    @JvmField val incomeSource: String?,
    @JvmField val netWorth: Int?,
)

/** Tax details status: "provided", "exemption", "not_provided", anything else DEFAULT. */
enum class ProvidedStatus { PROVIDED, EXEMPTION, NOT_PROVIDED, DEFAULT }

enum class KycStatus { PENDING, PASS, FAIL }

enum class Gender { MALE, FEMALE, OTHER }

/** The user's legal name. */
data class Address2(
    @JvmField val firstName: String,
    @JvmField val middleName: String?,
    @JvmField val lastName: String,
)

/** The user's residential address; country is the session's country code. */
data class DocumentInfo(
    @JvmField val line1: String,
    @JvmField val line2: String?,
    @JvmField val city: String,
    @JvmField val state: String,
    @JvmField val postCode: String,
    @JvmField val country: String,
)
