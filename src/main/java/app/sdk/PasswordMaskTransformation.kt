/*
 * Masks password fields with a larger dot by wrapping the platform's password transformation.
 * Every TextWatcher and focus callback is forwarded unchanged to one shared delegate, so the
 * delegate's handling of edits and focus stays as it is. Only the text it returns is wrapped, and
 * the wrapper swaps the bullet for the circle on single-character reads and on bulk copies alike.
 */
package app.sdk

import android.graphics.Rect
import android.text.Editable
import android.text.GetChars
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View

/**
 * Delegates to [PasswordTransformationMethod] but shows masked characters as '\u25CF' instead of '\u2022'.
 */
class PasswordMaskTransformation : TransformationMethod, TextWatcher {
    private val delegate = PasswordTransformationMethod()

    override fun afterTextChanged(s: Editable?) {
        delegate.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        delegate.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        delegate.onTextChanged(s, start, before, count)
    }

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect)
    }

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        return BulletMaskedText(delegate.getTransformation(source, view))
    }

    private class BulletMaskedText(
        private val delegate: CharSequence,
    ) : CharSequence by delegate,
        GetChars {

        init {
            // getChars below casts the delegate to GetChars, so a delegate that lacks it fails
            // here, when the wrapper is built, rather than later during drawing.
            check(delegate is GetChars) { "Expected delegate to implement GetChars" }
        }

        /**
         * Only get and getChars map the bullet; length and subSequence are passed straight through
         * to the delegate.
         */
        override fun get(index: Int): Char {
            val char = delegate[index]
            return if (char == '\u2022') '\u25CF' else char
        }

        override fun getChars(start: Int, end: Int, dest: CharArray?, destOffset: Int) {
            (delegate as GetChars).getChars(start, end, dest, destOffset)
            if (dest != null) {
                // Only the span just copied is scanned. For example, start 2, end 5 and destOffset
                // 0 rewrite dest[0] to dest[2] and leave the rest of dest untouched.
                for (i in destOffset until destOffset + (end - start)) {
                    if (dest[i] == '\u2022') {
                        dest[i] = '\u25CF'
                    }
                }
            }
        }
    }
}
