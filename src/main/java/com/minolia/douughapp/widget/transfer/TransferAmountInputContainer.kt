/*
 * Shows one side of a transfer as a row with a direction label, an account icon, primary and
 * secondary text and an optional change button, with a matching set of shimmer placeholders for
 * loading. The constructor inflates the row layout into this container, sets its padding and
 * arranges for the icon's outline to be clipped once the icon has a size. Callers fill the row
 * with bind and switch between content and placeholders with setLoading. bind stores whether the
 * change button is wanted, so that leaving the loading state brings the button back only when it
 * should be shown.
 */
package com.minolia.douughapp.widget.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.minolia.douughapp.R
import kotlin.LazyThreadSafetyMode.NONE
import app.sdk.AccountDescriptor
import app.sdk.RoundedOutlineProvider
import app.sdk.DrawableUtilsKt
import app.sdk.loadIcon
import app.sdk.spToPx
import coil.ImageLoader

class TransferAmountInputContainer(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Views are looked up on first use, which comes after init has inflated the layout into this
     * container; NONE skips synchronization, which assumes access from a single thread.
     */
    private val directionText by lazy(NONE) { findViewById<TextView>(R.id.direction) }
    private val icon by lazy(NONE) { findViewById<ImageView>(R.id.icon) }
    private val primaryText by lazy(NONE) { findViewById<TextView>(R.id.primary) }
    private val secondaryText by lazy(NONE) { findViewById<TextView>(R.id.secondary) }
    private val changeButton by lazy(NONE) { findViewById<TextView>(R.id.change_button) }
    private val viewsToShowWhenLoading by lazy(NONE) {
        arrayOf<View>(
            findViewById(R.id.shimmer_direction),
            findViewById(R.id.shimmer_icon),
            findViewById(R.id.shimmer_primary),
            findViewById(R.id.shimmer_secondary),
            findViewById(R.id.shimmer_change_button),
        )
    }
    private val viewsToHideWhenLoading by lazy(NONE) { arrayOf<View>(directionText, icon, primaryText, secondaryText, changeButton) }
    /**
     * Holds the last showChangeButton value from bind, because setLoading hides the button and
     * needs this value to decide whether to show it again.
     */
    private var changeButtonVisible = true

    init {
        clipToPadding = false
        clipChildren = false
        minHeight = spToPx(78)
        // Only the top and bottom padding are replaced; the left and right padding keep whatever
        // was already set, for example from XML.
        val verticalPadding = DrawableUtilsKt.resourceToPixels(R.dimen.padding_default, context)
        setPadding(paddingLeft, verticalPadding, paddingRight, verticalPadding)
        LayoutInflater.from(context).inflate(R.layout.view_transfer_amount_input_container, this, true)
        // The TypedArray is recycled in finally, so it is released even if reading fails; the flag
        // is false when the attribute is absent.
        val clipIconAsCircle = context.obtainStyledAttributes(attrs, R.styleable.TransferAmountInputContainer).run {
            try {
                getBoolean(R.styleable.TransferAmountInputContainer_clipIconAsCircle, false)
            } finally {
                recycle()
            }
        }
        // Rounds the icon's outline once it has a size
        val onLayoutChangeListener = object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // The listener removes itself, so the outline is set up only on the first layout.
                view.removeOnLayoutChangeListener(this)
                val iconCornerRadius = this@TransferAmountInputContainer.spToPx(8).toFloat()
                icon.setClipToOutline(true)
                icon.setOutlineProvider(RoundedOutlineProvider(clipIconAsCircle, iconCornerRadius))
            }
        }
        // An icon that already has a valid layout may not report another layout change, so the
        // listener is called directly with placeholder bounds, which it ignores.
        if (ViewCompat.isLaidOut(icon) && !icon.isLayoutRequested) onLayoutChangeListener.onLayoutChange(icon, 0, 0, 0, 0, 0, 0, 0, 0)
        else icon.addOnLayoutChangeListener(onLayoutChangeListener)
        // Circular icons get 3sp of padding on every side.
        if (clipIconAsCircle) {
            val padding = spToPx(3)
            icon.setPadding(padding, padding, padding, padding)
        }
    }

    fun bind(
        imageLoader: ImageLoader,
        primary: CharSequence,
        secondary: CharSequence,
        direction: CharSequence,
        iconResOrUrl: AccountDescriptor,
        showChangeButton: Boolean,
    ) {
        primaryText.text = primary
        secondaryText.text = secondary
        directionText.text = direction
        // The visibility is applied now and also stored below, so that a later setLoading(false)
        // keeps the button hidden when bind did not ask for it.
        changeButton.isVisible = showChangeButton
        icon.loadIcon(iconResOrUrl, imageLoader)
        changeButtonVisible = showChangeButton
    }

    fun setOnChangeButtonClickedListener(action: () -> Unit) {
        // Each call replaces the previous click listener.
        changeButton.setOnClickListener { action() }
    }

    fun setSecondaryTextHighlighted(isHighlighted: Boolean) {
        // A highlighted value uses primary_red and a normal one uses textColor3, and the color is
        // resolved from this view's context.
        val color = if (isHighlighted) R.color.primary_red else R.color.textColor3
        secondaryText.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setLoading(shouldShowLoading: Boolean) {
        // Views are made invisible rather than gone, so the row keeps its size while it switches
        // between placeholders and content.
        viewsToShowWhenLoading.forEach { it.isInvisible = !shouldShowLoading }
        viewsToHideWhenLoading.forEach { it.isInvisible = shouldShowLoading }
        // This overrides the previous line for the button: it is shown only when not loading and
        // the last bind asked for it. For example, bind with showChangeButton false and then
        // setLoading(false) leaves the button gone.
        changeButton.isVisible = !shouldShowLoading && changeButtonVisible
    }
}
