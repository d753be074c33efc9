package app.sdk

/** The countries the KYC screens know, with their ISO code, their state codes and their dialling code. */
enum class CountryCodes(@JvmField val code: String, @JvmField val states: List<String>, @JvmField val dialCode: String) {
    AU("AU", listOf("ACT", "NSW", "NT", "QLD", "SA", "TAS", "VIC", "WA"), "+61"),
    US(
        "US",
        listOf(
            "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS",
            "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC",
            "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY",
        ),
        "+1",
    );

    /** The ISO code, as the sign-up's mobile number step compares the network's country with it. */
    val nameCode: String get() = code

    companion object {
        /** The app's home country: identity documents are Australian unless a screen says otherwise. */
        @JvmField
        val DEFAULT = AU
    }
}
