/*
 * Pill-shaped change indicator with the same inflated arrow and text, where direction also picks a
 * good, bad or neutral background and zero hides the arrow. The corners are rounded to half the
 * height whenever the size changes. The start and end padding and an optional text size are set
 * once at construction.
 */
package com.minolia.douughapp.widget.change

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.minolia.douughapp.R
import app.sdk.RoundedOutlineProvider
import app.sdk.dp
import app.sdk.setChangeTextColor

class PillChangeIndicatorView(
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
            // Assigning the default of 1 does not run this setter, so the background and arrow
            // come from the layout until direction is set.
            field = value
            textView setChangeTextColor value
            if (value < 0) {
                setBackgroundColor(context.getColor(R.color.bg_performance_bad))
                icon.setImageResource(R.drawable.ic_change_arrow_down)
                icon.contentDescription = resources.getString(R.string.change_down)
                icon.visibility = View.VISIBLE
            } else if (value > 0) {
                setBackgroundColor(context.getColor(R.color.bg_performance_good))
                icon.setImageResource(R.drawable.ic_change_arrow_up)
                icon.contentDescription = resources.getString(R.string.change_up)
                icon.visibility = View.VISIBLE
            } else {
                setBackgroundColor(context.getColor(R.color.surface2))
                icon.visibility = View.GONE
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_change_indicator, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        icon = findViewById(R.id.icon)
        textView = findViewById(R.id.text)
        val sidePadding = dp(R.dimen.padding_xsmall)
        // Only the start and end padding are replaced, relative to layout direction; top and
        // bottom keep their current values.
        setPaddingRelative(sidePadding, paddingTop, sidePadding, paddingBottom)
        context.theme.obtainStyledAttributes(attrs, R.styleable.PillChangeIndicatorView, 0, 0).apply {
            if (hasValue(R.styleable.PillChangeIndicatorView_android_textSize)) {
                // getDimension already returns pixels, so the size is applied in PX units; without
                // the attribute the layout's text size stays.
                textView.setTextSize(COMPLEX_UNIT_PX, getDimension(R.styleable.PillChangeIndicatorView_android_textSize, 0f))
            }
        }.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipToOutline = true
        // Recomputed on every size change because the radius is half the current height, e.g. 12f
        // for a 24 px tall view; clipToOutline clips the background to that outline.
        outlineProvider = RoundedOutlineProvider(false, h / 2f)
    }

    var text: CharSequence?
        get() = textView.text
        set(value) { textView.text = value }

    fun setText(@StringRes stringRes: Int) { text = resources.getString(stringRes) }
}
