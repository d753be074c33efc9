package app.sdk

import com.stripe.android.model.CardBrand

/** The network of a debit card used to fund the account. */
enum class CardType {
    AMERICAN_EXPRESS,
    MASTERCARD,
    VISA,
    DISCOVER,
    OTHER,
    ;

    companion object {
        /** The network of a card as Stripe reports it. */
        @JvmStatic
        fun fromStripe(brand: CardBrand): CardType = when (brand) {
            CardBrand.AmericanExpress -> AMERICAN_EXPRESS
            CardBrand.MasterCard -> MASTERCARD
            CardBrand.Visa -> VISA
            CardBrand.Discover -> DISCOVER
            else -> OTHER
        }
    }
}
