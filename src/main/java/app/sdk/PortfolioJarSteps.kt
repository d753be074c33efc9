package app.sdk

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The recommendation screens' fragment helpers, under the names they give them. */
typealias AppThemeHost = BottomSheetHost
typealias FragmentDelegate = BottomSheetHost

/** The flow's shared view model, kept by the root fragment. */
inline fun <reified T : ViewModel> Fragment.parentViewModel(): Lazy<T> = viewModel(ownerProducer = { requireParentFragment() })

fun bindPageHeader(header: PageHeaderView, fragment: Fragment, isModal: Boolean) = header.bindFragToPageHeader(fragment, isModal)

/** Mirrors each loaded profile status into rawUserFlow, which the landing's button reads; suspends while the view is started. */
suspend fun OnboardingViewModel.observeSteps() = collectLandingState(profileState.source)

fun Context.getCompatColor(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

fun Context.getCompatDrawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(this, res)

fun View.setVisible(visible: Boolean) {
    isVisible = visible
}
