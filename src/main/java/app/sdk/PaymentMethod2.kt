package app.sdk

/** Card payment mode of the pay-later jar; only CARD_ONLY and CARD_PREFERRED are sent to the server. */
enum class PaymentMethod2 { PAY_LATER, PAY_NOW, CARD_ONLY, CARD_PREFERRED, DISABLED }
