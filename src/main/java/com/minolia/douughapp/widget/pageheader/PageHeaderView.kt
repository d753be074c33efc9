/*
 * A vertical header that inflates its own layout holding a navigation icon, a progress bar and a
 * title, then applies the title, navigation icon and title text appearance from XML attributes.
 * The setters change content and visibility afterwards. An empty title is removed from the layout.
 * A hidden navigation icon keeps its space. Only the resource overload of setNavigationIcon also
 * makes the icon visible.
 */
package com.minolia.douughapp.widget.pageheader

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.progressbar.HorizontalProgressBar
import app.sdk.dp

class PageHeaderView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    val navigationIcon: ImageView
    val progressBar: HorizontalProgressBar
    val titleView: TextView

    init {
        orientation = VERTICAL
        clipChildren = false
        // Keeps the left, top and right padding set in XML and replaces only the bottom padding
        // with the default padding dimension.
        val horizontalPadding = paddingLeft
        val verticalPadding = paddingTop
        val bottomPadding = dp(R.dimen.padding_default)
        setPadding(horizontalPadding, verticalPadding, paddingRight, bottomPadding)
        // Must run before the lookups below, because the three child views exist only after
        // inflation.
        LayoutInflater.from(context).inflate(R.layout.view_page_header, this, true)
        navigationIcon = findViewById(R.id.navigation_icon)
        progressBar = findViewById(R.id.progress_bar)
        titleView = findViewById(R.id.page_title)
        val attributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.PageHeaderView)
        try {
            with(attributes) {
                val title = getText(R.styleable.PageHeaderView_title)
                setTitle(title)
                val navigationIconDrawable = getDrawable(R.styleable.PageHeaderView_navigationIcon)
                // With no drawable attribute the icon is hidden but still takes its space, so the
                // title does not shift.
                if (navigationIconDrawable == null) {
                    setNavigationIconVisible(false)
                } else {
                    setNavigationIconVisible(true)
                    navigationIcon.setImageDrawable(navigationIconDrawable)
                }
                // The appearance is changed only when the attribute is present, so otherwise the
                // inflated layout's own text appearance stays.
                if (hasValue(R.styleable.PageHeaderView_titleTextAppearance)) {
                    val titleTextAppearance = getResourceId(
                        R.styleable.PageHeaderView_titleTextAppearance,
                        R.style.TextAppearance_Title3
                    )
                    titleView.setTextAppearance(titleTextAppearance)
                }
            }
        } finally {
            // Runs in finally so the typed array is recycled even if reading an attribute throws.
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

    fun setProgressBarPercentage(progress: Float) {
        progressBar.setPercentage(progress)
    }

    fun setProgressBarVisible(visible: Boolean) {
        val visibility = if (visible) VISIBLE else GONE
        progressBar.visibility = visibility
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
        // Both null and "" give GONE, so an untitled header takes up no space for the title.
        titleView.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setNavigationIcon(@DrawableRes navigationIcon: Int) {
        this.navigationIcon.setImageResource(navigationIcon)
        setNavigationIconVisible(true)
    }

    fun setNavigationIconVisible(visible: Boolean) {
        // INVISIBLE instead of GONE keeps the icon's space, so nothing beside it moves when it is
        // toggled.
        navigationIcon.visibility = if (visible) VISIBLE else INVISIBLE
    }

    /**
     * Unlike the resource overload, this leaves visibility unchanged, so an icon that was hidden
     * stays hidden.
     */
    fun setNavigationIcon(navigationIcon: Drawable) {
        this.navigationIcon.setImageDrawable(navigationIcon)
    }
}
