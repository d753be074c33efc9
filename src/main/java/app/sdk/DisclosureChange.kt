package app.sdk

/** One answer of the regulatory disclosure questions. */
sealed class DisclosureChange {
    /** The user works for a broker; the answer carries no details. */
    object BrokerInfo : DisclosureChange()

    /** The company (name and ticker symbol) the user is a shareholder or director of. */
    data class Removed(@JvmField val name: String, @JvmField val symbol: String) : DisclosureChange()

    /** The politically exposed person the user is associated with. */
    data class Added(@JvmField val description: String) : DisclosureChange()
}
