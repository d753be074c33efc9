package app.sdk

import android.content.Context
import com.minolia.douughapp.R

/** What the explore lists show beside each instrument; LOADING while the first quotes load. */
enum class SortOption(private val title: Int) {
    LOADING(R.string.explore_stocks_option_day_performance),
    DAY_PERFORMANCE(R.string.explore_stocks_option_day_performance),
    PRICE(R.string.explore_stocks_option_price);

    fun getTitle(context: Context): String = context.getString(title)
}

/** The instrument option sheet's name for [SortOption]. */
typealias OptionType = SortOption
