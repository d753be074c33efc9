/*
 * Wraps a CodeInputField as a one-argument function, so each digit passed to invoke goes to the
 * field's inputDigit.
 */
package app.sdk

import com.minolia.douughapp.widget.inputfield.CodeInputField
import kotlin.jvm.internal.FunctionReferenceImpl

class AppendDigitFunction(field: CodeInputField) : FunctionReferenceImpl(
    1,
    field,
    CodeInputField::class.java,
    "appendDigit",
    "appendDigit(I)V",
    0
), Function1<Int, Any?> {
    override fun invoke(digit: Int) {
        (receiver as CodeInputField).inputDigit(digit)
    }
}
