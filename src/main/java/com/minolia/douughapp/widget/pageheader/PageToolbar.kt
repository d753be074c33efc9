/*
 * A frame-based toolbar that inflates a layout with a navigation icon, an action icon and a title,
 * and fills them from XML attributes. Its minimum height is 56 converted through spToPx. The
 * action icon is visible only while it has an image. The navigation icon's visibility changes only
 * through setNavigationIconVisible, which animates the change.
 */
package com.minolia.douughapp.widget.pageheader

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.minolia.douughapp.R
import androidx.transition.TransitionManager
import app.sdk.spToPx

class PageToolbar(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    val navigationIcon: ImageView
    val actionIcon: ImageView
    val titleView: TextView

    init {
        clipChildren = false
        minimumHeight = spToPx(56)

        LayoutInflater.from(context).inflate(R.layout.view_page_toolbar, this, true)
        this.navigationIcon = findViewById(R.id.navigation_icon)
        this.actionIcon = findViewById(R.id.action_icon)
        this.titleView = findViewById(R.id.page_title)

        val attributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.PageToolbar)
        try {
            with(attributes) {
                val title = getText(R.styleable.PageToolbar_title)
                titleView.text = title
                val navigationIcon = getDrawable(R.styleable.PageToolbar_navigationIcon)
                // A missing attribute gives null, which clears the image but does not change the
                // icon's visibility.
                setNavigationIcon(navigationIcon)
                val actionIcon = getDrawable(R.styleable.PageToolbar_actionIcon)
                // A missing attribute gives null, which hides the action icon through the drawable
                // check.
                setActionIcon(actionIcon)
            }
        } finally {
            attributes.recycle()
        }
    }

    fun setNavigationClickListener(
        onClick: () -> Unit
    ) {
        navigationIcon.setOnClickListener(
            { onClick() }
        )
    }

    /** The bills account screen's name for [setNavigationClickListener]. */
    fun onNavigationClick(onClick: () -> Unit) = setNavigationClickListener(onClick)

    fun setNavigationIconVisible(visible: Boolean) {
        // Must come before the visibility change so the transition records the starting state and
        // animates it on the next layout pass.
        TransitionManager.beginDelayedTransition(this)
        navigationIcon.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    /**
     * Does not change visibility, so an icon hidden through setNavigationIconVisible stays hidden.
     */
    fun setNavigationIcon(@DrawableRes navigationIcon: Int) {
        this.navigationIcon.setImageResource(navigationIcon)
    }

    fun setNavigationIcon(navigationIcon: Drawable?) {
        this.navigationIcon.setImageDrawable(navigationIcon)
    }

    fun setActionIcon(@DrawableRes actionIcon: Int) {
        this.actionIcon.setImageResource(actionIcon)
        // Resource id 0 clears the image and hides the icon. For example, setActionIcon(0) gives
        // INVISIBLE, and any other id gives VISIBLE.
        this.actionIcon.visibility =
            if (actionIcon == DEFAULT_VALUE) {
                INVISIBLE
            } else {
                VISIBLE
            }
    }

    fun setActionIcon(actionIcon: Drawable?) {
        this.actionIcon.setImageDrawable(actionIcon)
        this.actionIcon.visibility =
            if (this.actionIcon.drawable == null) {
                INVISIBLE
            } else {
                VISIBLE
            }
    }

    companion object {
        /**
         * A resource id of 0 is treated as meaning no action icon.
         */
        private const val DEFAULT_VALUE = 0
    }
}
