package app.sdk

/**
 * The investor profile's regulatory disclosures: a broker affiliation, a company the user is a
 * shareholder or director of, and a politically exposed person. Each is null when not disclosed.
 */
data class Disclosures(
    @JvmField val broker: DisclosureChange.BrokerInfo?,
    @JvmField val removed: DisclosureChange.Removed?,
    @JvmField val added: DisclosureChange.Added?,
)
