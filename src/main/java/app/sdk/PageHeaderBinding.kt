package app.sdk

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView

/** The header's navigation icon acts as the back button of [fragment]'s activity. */
fun PageHeaderView.bind(fragment: Fragment) {
    setNavigationClickListener { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
}

/** As [bind], with a close icon when the screen is presented as a modal, else a back arrow. */
fun PageHeaderView.bindFragToPageHeader(fragment: Fragment, isPresentedAsModal: Boolean) {
    setNavigationIcon(if (isPresentedAsModal) R.drawable.ic_nav_close else R.drawable.ic_nav_back)
    bind(fragment)
}

/** The header lifts above [list] once the list is scrolled away from its top. */
fun PageHeaderView.bind(list: RecyclerView) {
    list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            elevation = if (recyclerView.canScrollVertically(-1)) 4 * resources.displayMetrics.density else 0f
        }
    })
}

/** [bindFragToPageHeader] under the name the KYC steps call. */
fun PageHeaderView.bindToFragment(fragment: Fragment, isModal: Boolean) = bindFragToPageHeader(fragment, isModal)

/** A flow's first screen closes the flow (a close icon); a later one goes back. */
fun PageHeaderView.bindToFragment(fragment: Fragment) = bindFragToPageHeader(fragment, !fragment.canNavigateBack())

/** [bindFragToPageHeader] under the name the KYC steps call. */
object HeaderBinder {
    fun bind(header: PageHeaderView, fragment: Fragment, isModal: Boolean) = header.bindFragToPageHeader(fragment, isModal)
}

/** Whether back returns to an earlier screen of the same host (else the header shows a close icon). */
fun Fragment.canNavigateBack(): Boolean = parentFragmentManager.backStackEntryCount > 0

/** [bind] under the name the mobile code step calls. */
fun PageHeaderView.bindHeader(fragment: Fragment) = bind(fragment)
