package com.minolia.douughapp.widget.inputfield

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R

/** The animated mark an input field shows beside its error message. */
class TextInputFieldErrorIndicator(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs) {
    init {
        setAnimation(R.raw.text_input_field_error_indicator)
    }
}
