package app.sdk

import androidx.fragment.app.Fragment
import com.minolia.douughapp.widget.pageheader.PageHeaderView

/** The header's navigation icon acts as the back button of [fragment]'s activity. */
fun PageHeaderView.bind(fragment: Fragment) {
    setNavigationClickListener { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
}
