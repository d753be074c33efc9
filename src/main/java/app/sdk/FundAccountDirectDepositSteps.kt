package app.sdk

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import kotlinx.coroutines.flow.flowOf

// What FundAccountDirectDepositFragment calls and the tree defines nowhere, written from its calls.

/** The fund-account root's name for the direct deposit screen. */
typealias DirectDepositFragment = FundAccountDirectDepositFragment

/** The store of the fund-account root hosting [fragment]: its flow coordinator lives there. */
class DirectDepositViewModelOwner(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireParentFragment()
}

/** A screen's message, shown by the activity. */
fun postMessage(message: CharSequence, host: FundAccountViewModel) = host.postMessage(message)

/** A fixed text where the screen collects a flow: shown once. */
fun CharSequence.collectWithLifecycle(owner: LifecycleOwner, action: suspend (CharSequence) -> Unit) =
    flowOf(this).collectWithLifecycle(owner, action)

// The collapsing header's names on the direct deposit screen.
fun PageHeaderAppBarLayout.setupFadeOutAnimation(view: View) = fadeOnScroll(view)
fun PageHeaderAppBarLayout.setupOffsetAnimation(view: View, offsetPx: Int) = offsetOnScroll(view, offsetPx)
fun PageHeaderAppBarLayout.setupTranslateAnimation(view: View, offsetPx: Int) = offsetOnScroll(view, offsetPx)
fun PageHeaderAppBarLayout.setCollapseThreshold(view: View, scale: Float, offsetDp: Int, gravity: Int) = pageHeaderOf(view, scale, offsetDp, gravity)
