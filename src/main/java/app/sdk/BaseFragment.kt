/*
 * Pads a fragment's root view by insets shared through an activity-scoped view model. When the
 * view is created, it records the view's own padding. Each rect collected from the view model's
 * rectAlias flow is then added on top of that padding through the overridable applyPadding.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

abstract class BaseFragment : Fragment() {
    private val viewModel: RectViewModel by activityViewModels()

    // Padding the view had before any insets were added
    private val systemPadding = Rect()

    open fun applyPadding(fragmentView: View, insets: Rect) {
        fragmentView.setPadding(
            systemPadding.left + insets.left,
            systemPadding.top + insets.top,
            systemPadding.right + insets.right,
            systemPadding.bottom + insets.bottom
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This padding is captured once, before collecting starts, so each new rect replaces the
        // previous insets instead of stacking on them.
        systemPadding.set(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        )

        collectFlow(viewModel.rectAlias) { rect ->
            applyPadding(view, rect)
        }
    }
}
