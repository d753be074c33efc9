package app.sdk

/** Sustainability scores of an instrument (InstrumentSustainabilityResponse), each 0..100. */
data class SymbolRef(
    @JvmField val band: String,
    @JvmField val ethicsScore: Float,
    @JvmField val peopleScore: Float,
    @JvmField val planetScore: Float,
    @JvmField val communityScore: Float
)
