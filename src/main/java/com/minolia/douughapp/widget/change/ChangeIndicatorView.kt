/*
 * Shows a text value beside an up or down arrow inflated from view_change_indicator. The arrow,
 * its accessibility description and the text colour are chosen from the sign of direction.
 */
package com.minolia.douughapp.widget.change

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.minolia.douughapp.R
import app.sdk.setChangeTextColor

class ChangeIndicatorView(
        context: Context,
        attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    private val icon: ImageView
    private val textView: TextView

    /**
     * The direction of the change indicator.
     */
    var direction = 1
        set(value) {
            // The default of 1 does not run this setter, so the layout's own icon and colour stay
            // until direction is first assigned.
            field = value
            textView setChangeTextColor value
            if (value < 0) {
                icon.setImageResource(R.drawable.ic_change_down)
                icon.contentDescription = resources.getString(R.string.change_down)
            } else if (value > 0) {
                icon.setImageResource(R.drawable.ic_change_up)
                icon.contentDescription = resources.getString(R.string.change_up)
            } else {
                // Zero replaces the colour set just above with primary green and shows the up
                // arrow, as for a positive value.
                textView.setTextColor(context.getColor(R.color.primary_green))
                icon.setImageResource(R.drawable.ic_change_up)
                icon.contentDescription = resources.getString(R.string.change_up)
            }
        }

    init {
        // Attaching to this view adds the layout's children directly, so the lookups below must
        // come after it.
        LayoutInflater.from(context).inflate(R.layout.view_change_indicator, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        icon = findViewById(R.id.icon)
        textView = findViewById(R.id.text)
    }

    var text: CharSequence?
        get() = textView.text
        set(value) { textView.text = value }

    fun setText(@StringRes stringRes: Int) { textView.setText(stringRes) }
}
