/*
 * Gives each Industry the label the user sees, chosen by ordinal from the string resources, while
 * industryName gives the constant's name for the API.
 */
package app.sdk

import android.content.ContextWrapper
import com.minolia.douughapp.R

/** The industry the user works in; the API value (industryName) and label (getIndustryName) are chosen per constant. */
enum class Industry {
    /**
     * Order matters: getIndustryName picks labels by ordinal, so reordering or inserting constants
     * shifts every later label.
     */
    AGRICULTURE, MINING, UTILITIES, CONSTRUCTION, MANUFACTURING, WHOLESALE, RETAIL, TRANSPORT, INFORMATION, FINANCE,
    REAL_ESTATE, PROFESSIONAL, MANAGEMENT, EDUCATION, HEALTH, ART, FOOD, PUBLIC, WASTE;

    /** The value the API takes for this industry: the constant's name. */
    val industryName: String get() = name
}

fun Industry.getIndustryName(wrapper: ContextWrapper): String {
    // For example, REAL_ESTATE has ordinal 10 and gets the real-estate string. The 19 constants
    // fill 0 to 18, so the else branch throws only for a constant that has no branch.
    val resId = when (ordinal) {
        0 -> R.string.portfolio_profile_industry_agriculture
        1 -> R.string.portfolio_profile_industry_mining
        2 -> R.string.portfolio_profile_industry_utilities
        3 -> R.string.portfolio_profile_industry_construction
        4 -> R.string.portfolio_profile_industry_manufacturing
        5 -> R.string.portfolio_profile_industry_wholesale
        6 -> R.string.portfolio_profile_industry_retail
        7 -> R.string.portfolio_profile_industry_transport
        8 -> R.string.portfolio_profile_industry_information
        9 -> R.string.portfolio_profile_industry_finance
        10 -> R.string.portfolio_profile_industry_real_estate
        11 -> R.string.portfolio_profile_industry_professional
        12 -> R.string.portfolio_profile_industry_management
        13 -> R.string.portfolio_profile_industry_education
        14 -> R.string.portfolio_profile_industry_health
        15 -> R.string.portfolio_profile_industry_art
        16 -> R.string.portfolio_profile_industry_food
        17 -> R.string.portfolio_profile_industry_public
        18 -> R.string.portfolio_profile_industry_waste
        else -> throw NoWhenBranchMatchedException()
    }
    // Resolves the label in the wrapper's current configuration.
    return wrapper.getString(resId)
}
