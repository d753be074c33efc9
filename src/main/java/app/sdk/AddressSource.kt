package app.sdk

/** What the KYC address confirmation's form starts from. */
sealed class AddressSource

/** An address picked in the address search. */
class DocumentAddressSource(@JvmField val address: DocumentInfo) : AddressSource()

/** A first address line typed by the user. */
class AddressInput(@JvmField val line1: String) : AddressSource()
