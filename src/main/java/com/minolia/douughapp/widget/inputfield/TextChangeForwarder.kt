/*
 * Adapts a function to TextWatcher, calling it after each change with the new text as a String, or
 * null when no Editable is passed.
 */
package com.minolia.douughapp.widget.inputfield

import android.text.Editable
import android.text.TextWatcher

internal class TextChangeForwarder(val callback: (String?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable?) = callback(editable?.toString())
}
