package app.sdk

import android.view.View
import androidx.fragment.app.Fragment

/** A merged click lambda: [kind] picks the branch, and [fragment] must be that branch's screen. */
class ClickListener4(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The social-responsibility step's learn more: what a socially responsible portfolio is.
            5 -> BottomSheetHost(fragment as CreatePortfolioJarInvestingSocialResponsibilityFragment)
                .showDialog(InformationalBottomSheetDialogFragment.newInstance(InfoSheetContent.SocialResponsibility))
        }
    }
}
