/*
 * An edit text that shows a cursor and can hold focus but takes no typed text: no soft keyboard
 * opens on focus, no input connection reaches input methods, and every key press except Back is
 * consumed. Text is set only from code, after which the selection moves to the end so the cursor
 * follows the digit.
 */
package com.minolia.douughapp.widget.inputfield

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText

/**
   * A text view that prevents user input via the regular means except for a pre-defined wrapper
   * class that handles all TextView focus updates.
   */
class CursorEnabledTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        setCursorVisible(true)
        setFocusable(true)
        setFocusableInTouchMode(true)
        setShowSoftInputOnFocus(false)
        setTextIsSelectable(false)
        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // Keeps the cursor after the last character whenever the text changes.
                    setSelection(text?.length ?: 0)
                }
            }
        )
    }

    override fun onCheckIsTextEditor() = true

    /**
     * Returning null leaves input methods no way to edit, and the null types tell them the view
     * takes no text.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? = null.also {
        outAttrs.imeOptions = EditorInfo.IME_NULL
        outAttrs.inputType = EditorInfo.TYPE_NULL
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent) =
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event)
        } else {
            true
        }

    var ignoreTouch = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) = if (ignoreTouch) {
        false
    } else {
        super.onTouchEvent(event)
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        ignoreTouch = false
    }
}
