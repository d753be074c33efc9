/*
 * Adapts a CodeInputField to a no-argument function whose invoke empties the entered code through
 * the field's clearCode.
 */
package app.sdk

import com.minolia.douughapp.widget.inputfield.CodeInputField
import kotlin.jvm.internal.FunctionReferenceImpl

class ClearFunction(field: CodeInputField) : FunctionReferenceImpl(
    0,
    field,
    CodeInputField::class.java,
    "clear",
    "clear()V",
    0
), Function0<Any?> {
    override fun invoke() {
        (receiver as CodeInputField).clearCode()
    }
}
