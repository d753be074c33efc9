/*
 * Card view for a tip prompt, built like the alert prompt view but with an image, an optional
 * title and a badge whose background varies per prompt. It inflates view_alert_tip in init.
 * Binding sets every child and hides the title and negative button when their text is null or
 * empty.
 */
package com.minolia.douughapp.prompt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.minolia.douughapp.R
import com.google.android.material.card.MaterialCardView
import app.sdk.TipPromptData

class TipPromptView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, R.attr.tipPromptStyle) {

    /**
     * Resolved lazily after inflation and without locking, for use on the main thread.
     */
    private val image by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.image)
    }

    private val badgeText by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.badge_text)
    }

    private val title by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.title)
    }

    private val message by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.message)
    }

    private val positiveButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.positive_button)
    }

    private val negativeButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.negative_button)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_alert_tip, this, true)
    }

    fun bindTipPrompt(tipPrompt: TipPromptData) {
        // The badge background comes from the prompt data, so each prompt can colour it
        // differently.
        badgeText.apply {
            text = tipPrompt.badgeText
            setBackgroundResource(tipPrompt.badgeBackgroundRes)
        }
        image.setImageResource(tipPrompt.imageRes)
        title.apply {
            text = tipPrompt.title
            // Visibility is set both ways, so a view rebound from a titled prompt to one with
            // title "" hides the title, and a later titled prompt shows it again.
            visibility = if (tipPrompt.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        message.text = tipPrompt.message

        // The positive button's visibility is never changed here.
        positiveButton.text = tipPrompt.positiveText

        negativeButton.apply {
            text = tipPrompt.negativeText
            // A null negativeText gives GONE, while "Later" gives VISIBLE, which also undoes an
            // earlier hide on a reused view.
            visibility = if (tipPrompt.negativeText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setOnPositiveButtonClickedListener(action: () -> Unit) = positiveButton.setOnClickListener { action() }

    fun setOnNegativeButtonClickedListener(action: () -> Unit) = negativeButton.setOnClickListener { action() }
}
