package app.sdk

/** The card PIN web page to open and the redirects that end it. */
data class CardPinSetupUrlInfo(
    val cardId: String,
    val changePinUrl: String,
    val changePinSuccessRedirectUrl: String,
    val changePinFailureRedirectUrl: String,
)
