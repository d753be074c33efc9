/*
 * A FrameLayout root for the Link screen that finds its progress bar once its XML children are
 * inflated. progressBar is unset until onFinishInflate runs, so reading it earlier throws.
 */
package com.plaid.internal.classic.link.root

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.plaid.link.R

internal class LinkRootView : FrameLayout {
    lateinit var progressBar: ProgressBar

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        progressBar = findViewById(R.id.root_progress_bar)
    }
}
