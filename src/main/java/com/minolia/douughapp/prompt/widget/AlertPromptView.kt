/*
 * Card view for an alert prompt. It inflates its own layout on construction, fills the badge,
 * icon, message and both button labels from AlertPromptData, and lets the host attach a callback
 * to each button.
 */
package com.minolia.douughapp.prompt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.minolia.douughapp.R
import com.google.android.material.card.MaterialCardView
import app.sdk.AlertPromptData

/**
 * alertPromptStyle is the default style attribute, so a theme can restyle every instance.
 */
class AlertPromptView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, R.attr.alertPromptStyle) {

    /**
     * Each lookup runs on first access, after init has inflated the layout; NONE skips locking
     * because views are touched only on the main thread.
     */
    private val badgeText by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.badge_text)
    }

    private val badgeIcon by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.badge_icon)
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
        LayoutInflater.from(context).inflate(R.layout.view_alert_prompt, this, true)
    }

    /**
     * Every child is overwritten, so rebinding a reused view keeps nothing from the previous
     * prompt; visibility is never changed.
     */
    fun bindAlertPrompt(alertPrompt: AlertPromptData) {
        badgeText.text = alertPrompt.badgeText
        badgeIcon.setImageResource(alertPrompt.badgeIconRes)
        message.text = alertPrompt.message
        positiveButton.text = alertPrompt.positiveText
        negativeButton.text = alertPrompt.negativeText
    }

    /**
     * setOnClickListener replaces any earlier listener on the button.
     */
    fun setOnPositiveButtonClickedListener(action: () -> Unit) = positiveButton.setOnClickListener { action() }

    fun setOnNegativeButtonClickedListener(action: () -> Unit) = negativeButton.setOnClickListener { action() }
}
