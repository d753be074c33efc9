package app.sdk

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest

/**
 * A card to add to Google Pay: MainActivity resumes the wallet token that matches its
 * network, last digits and token service provider, or push-provisions it with [pushRequest].
 */
data class TokenizationData(
    val network: Int,
    val lastDigits: String,
    val tokenServiceProvider: Int,
    val displayName: String,
    val pushRequest: PushTokenizeRequest,
)
