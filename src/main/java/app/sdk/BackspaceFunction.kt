package app.sdk

import com.minolia.douughapp.widget.inputfield.CodeInputField

/**
 * Bound to one input field; arity 0 since backspace takes no arguments.
 */
class BackspaceFunction(field: CodeInputField) : FunctionReference2(
    0,
    field,
    CodeInputField::class.java,
    "backspace",
    "backspace()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (receiver as CodeInputField).backspace()
    }
}
