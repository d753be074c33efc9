/*
 * Adapts a CodeInputField to a no-argument function whose invoke removes a digit by calling the
 * field's deleteDigit.
 */
package app.sdk

import com.minolia.douughapp.widget.inputfield.CodeInputField
import kotlin.jvm.internal.FunctionReferenceImpl

class BackspaceFunction(field: CodeInputField) : FunctionReferenceImpl(
    0,
    field,
    CodeInputField::class.java,
    "backspace",
    "backspace()V",
    0
), Function0<Any?> {
    override fun invoke() {
        (receiver as CodeInputField).deleteDigit()
    }
}
