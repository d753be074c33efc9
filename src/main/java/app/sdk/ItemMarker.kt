/*
 * Frame view that inflates the snack-bar layout into itself and exposes its message and action
 * views. The owner sets spec and onDismiss.
 */
package app.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.minolia.douughapp.R

/** One snack bar shown in the SnackBarContainerView. */
class ItemMarker(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var spec: SnackBarSpec? = null
    var onDismiss: ((View) -> Unit)? = null
    val messageView: TextView
    val actionButton: Button

    init {
        // Inflating first lets the lookups below find the layout's message and action views.
        inflate(context, R.layout.view_snack_bar, this)
        messageView = findViewById(R.id.snack_bar_message)
        actionButton = findViewById(R.id.snack_bar_action)
    }
}
