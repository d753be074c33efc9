/*
 * Hosts a multi-step flow of child fragments inside a bottom sheet, with a key listener on the
 * sheet's dialog. After the view is created it finds the container, records whether any child
 * fragments already exist and passes that flag to subclasses on a posted callback. The companion
 * opens the next child fragment in that container, animating the sheet's parent when a child is
 * already shown.
 */
package app.sdk

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.minolia.douughapp.R

abstract class FlowRootBottomSheetFragment : BaseBottomSheetFragment() {
    var flowContainer: ViewGroup? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(FlowKeyListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_flow_root, container, false)
    }

    override fun onDestroyView() {
        // Cleared before the view goes away; a later openChildFragment then fails its container-id
        // check.
        flowContainer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        flowContainer = view.findViewById(R.id.flow_fragment_container)

        // Sampled before the post, so the flag describes the child fragments present at view
        // creation.
        val containerEmpty = childFragmentManager.fragments.isNullOrEmpty()
        // Posting defers the subclass hook until the view has been attached to its parent.
        view.post { onPostViewCreated(containerEmpty) }
    }

    abstract fun onPostViewCreated(empty: Boolean)

    fun beginContainerTransition() {
        // The sheet's parent is animated so its own bounds change animates; this throws if the
        // view is null or the parent is not a ViewGroup.
        val cont = view?.parent as ViewGroup
        // All three start together: fade-out lasts 100 ms, bounds change 400 ms after an 80 ms
        // delay, and fade-in 200 ms.
        val set = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER

            addTransition(Fade(Fade.OUT).apply {
                duration = 400L / 4
            })
            addTransition(ChangeBounds().apply {
                duration = 400L
                startDelay = 400L / 5
            })
            addTransition(Fade(Fade.IN).apply {
                duration = 400L / 2
            })
        }
        // Ending any running transition first lets a quick second call start from final layout
        // values.
        TransitionManager.endTransitions(cont)
        TransitionManager.beginDelayedTransition(cont, set)
    }

    companion object {
        @JvmStatic
        fun openChildFragment(
            parent: TransferSetupBottomSheetFragment,
            fragment: Fragment
        ) {
            val type = TransitionType.Default
            val flags = emptyList<Pair<View, String>>()

            // The first child appears without animation; only replacements animate.
            if (!parent.childFragmentManager.fragments.isNullOrEmpty()) {
                parent.beginContainerTransition()
            }
            FragmentNavigator.showFragment(
                parent.childFragmentManager,
                parent.flowContainer?.id
                    ?: error("Required value was null."),
                fragment,
                null, false, false, type, flags
            )
        }
    }
}
