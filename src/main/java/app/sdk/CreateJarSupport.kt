package app.sdk

import android.widget.TextView
import android.app.Dialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.widget.loading.LoadingDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.widget.pageheader.PageHeaderView

// The create-jar screens' names for helpers that other screens call by other names.

/** Whether this screen was reached from an earlier one of its flow ([canNavigateBack]). */
fun Fragment.isNestedInBackStack(): Boolean = canNavigateBack()

/** The flow root hosting this screen, which owns the create-jar flow's shared view model. */
fun Fragment.requireDashboardOrParam(): ViewModelStoreOwner = requireParentFragment()

/** [bindFragToPageHeader] under the create-jar screens' names. */
fun PageHeaderView.bindPageHeaderListeners(fragment: Fragment, isModal: Boolean) = bindFragToPageHeader(fragment, isModal)

fun PageHeaderView.setUp(fragment: Fragment, isModal: Boolean) = bindFragToPageHeader(fragment, isModal)

fun PageHeaderView.bind(fragment: Fragment, isModal: Boolean) = bindFragToPageHeader(fragment, isModal)

fun PageHeaderView.bindTo(fragment: Fragment) = bind(fragment)

/** A message shown by the activity once this screen has gone ([FundAccountViewModel.postMessage]). */
fun showMessage(message: CharSequence, messages: FundAccountViewModel) = messages.postMessage(message)

/** Sends [value] without waiting, as [post] does. */
fun <T> MutableSharedFlow<T>.set(value: T) {
    tryEmit(value)
}

/** An amount shown large, on one line. */
fun TextView.prepareAmountInput() {
    isSingleLine = true
    ellipsize = null
}

/** [PageHeaderView.bind] for a list under the image step's name. */
object AppBarHelper {
    fun attachToScroll(header: PageHeaderView, list: RecyclerView) = header.bind(list)
}

/** The header lifts above the page once it is scrolled away from its top. */
class PageHeaderScrollListener(private val header: PageHeaderView) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        header.elevation = if (scrollY > 0) 4 * v.resources.displayMetrics.density else 0f
    }
}

/** The full-screen loading indicator ([LoadingDialog]); the message stays unshown. */
fun Fragment.createLoadingDialog(@Suppress("UNUSED_PARAMETER") message: String): Dialog = LoadingDialog.create(this)
