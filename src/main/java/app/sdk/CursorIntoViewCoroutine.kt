/*
 * Scrolls a text field so its cursor is visible. The cursor offset is mapped into the transformed
 * text, turned into a rectangle from the current layout, and passed to bringIntoView.
 */
package app.sdk

class CursorIntoViewCoroutine(
    private val bringIntoViewRequester: StateSource,
    private val textFieldState: TextFieldState,
    private val textLayoutState: ResultHolder,
    private val textLayoutResult: TextLayoutResultHolder,
    private val offsetMapping: OffsetMapping,
) {
    suspend fun run() {
        val state = textLayoutState.textDelegate
        val layoutResult = textLayoutResult.value
        val selection = TextSelection.cursorOffset(textFieldState.selection)
        val transformedOffset = offsetMapping.originalToTransformed(selection)
        val cursorRect =
            if (transformedOffset < (layoutResult.layoutInput.text.text).length) {
                layoutResult.cursorRect(transformedOffset)
            } else {
                // At the end of the text there is no character at the offset, so the last
                // character's rect is used. For example, with "abc" an offset of 3 gives
                // cursorRect(2).
                if (transformedOffset != 0) {
                    layoutResult.cursorRect(transformedOffset - 1)
                } else {
                    // Empty text: use the height of a single measured line
                    val minHeight = run {
                        val style = state.style
                        val placeholder = TextMeasurer2.DEFAULT_PLACEHOLDER
                        TextMeasurer2.measureText(
                            style,
                            state.density,
                            state.fontFamilyResolver,
                            placeholder,
                            1
                        )
                    }
                    // The height is taken from the low 32 bits of the Long that measureText
                    // returns. The rect starts at the origin and is 1 unit wide.
                    LayoutBounds(0f, 0f, 1f, (minHeight and 0xffffffffL).toInt().toFloat())
                }
            }
        bringIntoViewRequester.bringIntoView(cursorRect)
    }
}
