package app.sdk

/** The user's legal name, from whichever profile their sign-up state holds (moved from SignUpStatusKt.kt, kept out). */
fun AgreementState.getRejectionInfo(): Address2? =
    when (this) {
        is ApprovedSignUp -> profile.name
        is IncompleteUser -> when (profile) {
            is CompleteUserProfile -> profile.name
            is ReviewRecord -> profile.name
            else -> null
        }
        else -> null
    }

/** The user's mobile number, from whichever profile their sign-up state holds (moved from SignUpStatusKt.kt, kept out). */
fun AgreementState.getDisplayName(): String? =
    when (this) {
        is ApprovedSignUp -> profile.phoneNumber
        is IncompleteUser -> when (profile) {
            is CompleteUserProfile -> profile.phoneNumber
            is ReviewRecord -> profile.phoneNumber
            else -> null
        }
        else -> null
    }
