/*
 * Builds the title and body text for a screen shown when a user's sign-up did not finish, choosing
 * one of four cases from flags on the current session user. The title and the text are each
 * computed once, lazily, and exposed as flows that emit that cached value to each collector. In
 * the agreements case the text is a template filled with a coloured browser link, whose address
 * depends on the region. Taps on the info button go out through a separate event flow, and the
 * extension properties at the end turn the user's raw fields into the flags that the cases test.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class KycFailureViewModel(
    application: Application,
    sessionManager: SessionManager,
    region: String,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * The cast runs when the object is built, so a session user that is not an IncompleteUser
     * throws ClassCastException right away.
     */
    val user = sessionManager.currentUser as IncompleteUser
    /**
     * The one-slot buffer lets tryEmit succeed while a collector is still busy; a second tap
     * before that slot is drained is dropped.
     */
    val mutableEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events = mutableEvents

    override val screenName get() = "kyc_failed"

    /**
     * Branch order decides overlaps: a user who both failed fraud checks and is under review gets
     * the fraud-check title. If no branch matches, error() throws IllegalStateException on the
     * first read, which is when title is first collected.
     */
    val titleLazy = lazy {
        when {
            user.isFraudCheckFailed
                    || user.isInsufficientKyc -> {
                getStringRes(R.string.kyc_failure_title_fraud_check)
            }
            user.signUpStatus is TaxResidency.ReviewStatus -> {
                getStringRes(R.string.kyc_failure_title_under_review)
            }
            user.isLoginFlowFailed -> {
                getStringRes(R.string.kyc_failure_title_failed)
            }
            user.isAgreementsRequired -> {
                getStringRes(R.string.kyc_failure_title_agreements)
            }
            else -> error("Unexpected sign up status: ${user.signUpStatus}")
        }
    }

    /**
     * The branches follow the same order as titleLazy, so the title and the text always describe
     * the same case.
     */
    val textLazy = lazy {
        when {
            user.isFraudCheckFailed
                    || user.isInsufficientKyc -> {
                getStringRes(R.string.kyc_failure_text_fraud_check)
            }
            user.signUpStatus is TaxResidency.ReviewStatus -> {
                getStringRes(R.string.kyc_failure_text_under_review)
            }
            user.isLoginFlowFailed -> {
                getStringRes(R.string.kyc_failure_text_failed)
            }
            user.isAgreementsRequired -> {
                val context = getCurrentContext()
                val title = getStringRes(R.string.kyc_failure_text_agreements_faq)
                // Only "US" gets its own address; "AU" and every other region share the help link.
                val link = SpanFormatter.browserLinkText(
                    context as ContextWrapper,
                    title,
                    when (region) {
                        "AU" -> "https://help.moneyapp.example"
                        "US" -> "https://partnerbank.example/moneyapp-us/"
                        else -> "https://help.moneyapp.example"
                    }
                )
                val coloredLink = SpanFormatter.colorSpannedText(getColor(R.color.primary_blue), link)
                // expandTemplate puts the coloured link in place of the template's ^1 placeholder
                // and keeps its spans, so the link stays tappable.
                TextUtils.expandTemplate(getStringRes(R.string.kyc_failure_text_agreements_template), coloredLink)
            }
            else -> error("Unexpected sign up status: ${user.signUpStatus}")
        }
    }

    /**
     * Both flows are cold; each new collector triggers the lazy value, or its error, on first
     * collection.
     */
    val title: Flow<CharSequence> = flow { emit(titleLazy.value) }
    val text: Flow<CharSequence> = flow { emit(textLazy.value) }

    /** The info button leaves the failure screen. */
    val failureTextFlow: Flow<Unit> = events

    fun openInfo() {
        mutableEvents.tryEmit(Unit)
    }
}

/** The KYC check failed. */
val IncompleteUser.isFraudCheckFailed: Boolean get() = kycStatus == KycStatus.FAIL

/** The user ran out of KYC attempts. */
val IncompleteUser.isInsufficientKyc: Boolean get() = maxKycAttemptReached

/** The KYC check passed but the identity could not be verified, so the sign-up failed. */
val IncompleteUser.isLoginFlowFailed: Boolean get() = kycStatus == KycStatus.PASS && !verificationInfo.isIdentityVerified

/** A partner agreement was accepted but not approved (UserInfoMapper's spend-registration check). */
val IncompleteUser.isAgreementsRequired: Boolean get() = failedAgreements
