package app.sdk

import com.minolia.douughapp.R

/** A market insight's list of instruments (InstrumentCategoryFragment.newInstanceForInsightType): its key and title. */
enum class InsightType(val key: String, val title: Int) {
    MOST_TRADED("most_traded", R.string.explore_stocks_most_traded),
    MOVERS("movers", R.string.explore_stocks_daily_movers),
}
