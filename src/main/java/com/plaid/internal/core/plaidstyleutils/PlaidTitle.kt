/*
 * Builds a vertical title block from an inflated layout that holds a title and a subtitle text
 * view, then applies the optional XML attributes for title, subtitle and alignment. The setters
 * hide a text view when its text is null or empty, and setType picks the text style, gravity and
 * line limit for each alignment.
 */
package com.plaid.internal.core.plaidstyleutils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.plaid.link.R

class PlaidTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val titleView: TextView
    val subtitleView: TextView

    enum class TitleAlignment {
        START_ALIGNED,
        CENTER_SINGLE_LINE,
        CENTER_MULTI_LINE;

        companion object AlignmentFactory {
            /**
             * Maps the XML integer to an alignment; an unknown value such as 7 falls back to
             * START_ALIGNED, the same as the default 0.
             */
            fun fromValue(value: Int): TitleAlignment =
                when (value) {
                    0 -> START_ALIGNED
                    1 -> CENTER_SINGLE_LINE
                    2 -> CENTER_MULTI_LINE
                    else -> START_ALIGNED
                }
        }
    }

    init {
        orientation = LinearLayout.VERTICAL
        // Inflation must come before the two lookups below, which find views that this call adds.
        inflate(context, R.layout.plaid_title, this)
        this.titleView = findViewById(R.id.plaid_title)
        this.subtitleView = findViewById(R.id.plaid_subtitle)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.PlaidTitle,
                0,
                0
            )

            // The title is set only when the attribute is present, whereas the subtitle is always
            // set, so a missing subtitle hides its view.
            typedArray.getText(R.styleable.PlaidTitle_plaid_title)?.let {
                this.setTitle(it)
            }
            this.setSubtitle(typedArray.getText(R.styleable.PlaidTitle_plaid_subtitle))
            this.setType(
                TitleAlignment.fromValue(
                    typedArray.getInt(R.styleable.PlaidTitle_plaid_alignment, 0)
                )
            )

            // Recycling comes after all reads, because the typed array must not be used once
            // recycled.
            typedArray.recycle()
        }
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        subtitleView.text = subtitle
    }

    /**
     * Null hides the whole layout, not just the title; a non-null string updates the title text
     * but does not make the layout visible again.
     */
    fun setTextOrHideView(value: String?) {
        when (value) {
            null -> {
                visibility = View.GONE
            }
            else -> {
                titleView.text = value
            }
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        titleView.text = title
    }

    fun setType(type: TitleAlignment) {
        when (type) {
            TitleAlignment.START_ALIGNED -> {
                titleView.setTextAppearance(R.style.PlaidText_H3_ExtraBold)
                titleView.gravity = Gravity.START
                titleView.maxLines = 2
            }
            TitleAlignment.CENTER_SINGLE_LINE -> {
                titleView.setTextAppearance(R.style.PlaidText_H3_ExtraBold)
                titleView.gravity = Gravity.CENTER_HORIZONTAL
                titleView.maxLines = 1
            }
            TitleAlignment.CENTER_MULTI_LINE -> {
                titleView.setTextAppearance(R.style.PlaidText_H3_Regular)
                titleView.gravity = Gravity.CENTER_HORIZONTAL
                titleView.maxLines = 2
            }
        }
    }
}
