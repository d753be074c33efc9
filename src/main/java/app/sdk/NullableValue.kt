package app.sdk

/** The industry the user works in; the API value (industryName) and label (getIndustryName) are chosen per constant. */
enum class NullableValue {
    AGRICULTURE, MINING, UTILITIES, CONSTRUCTION, MANUFACTURING, WHOLESALE, RETAIL, TRANSPORT, INFORMATION, FINANCE,
    REAL_ESTATE, PROFESSIONAL, MANAGEMENT, EDUCATION, HEALTH, ART, FOOD, PUBLIC, WASTE;

    /** The value the API takes for this industry: the constant's name. */
    val industryName: String get() = name
}
