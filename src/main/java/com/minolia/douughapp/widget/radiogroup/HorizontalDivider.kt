package com.minolia.douughapp.widget.radiogroup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.sdk.dp
import com.minolia.douughapp.R

/** The gap between options laid out in a row, as wide as the gap below stacked options. */
class HorizontalDivider(view: View) : ColorDrawable(Color.TRANSPARENT) {
    private val width = view.dp(R.dimen.padding_xsmall)

    override fun getIntrinsicWidth() = width
}
