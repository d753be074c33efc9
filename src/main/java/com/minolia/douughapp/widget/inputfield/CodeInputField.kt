/*
 * Shows a fixed row of single-digit boxes for a code, filled by inputDigit, deleteDigit, clearCode
 * or the code setter rather than by typing, and draws underlines plus a sliding cursor beneath
 * them. focusIndex is the index of the last filled box, or null when none is filled. Every change
 * goes through moveFocus, which records the old index, remasks boxes in password mode, hands
 * Android focus to the next empty box and restarts cursorAnimator. onDraw then reads both indices
 * and the animator's fraction to draw the fixed and moving underlines.
 */
package com.minolia.douughapp.widget.inputfield

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.autofill.HintConstants
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.core.view.ViewCompat
import androidx.core.view.children

import com.minolia.douughapp.R

import app.sdk.PasswordMaskTransformation
import app.sdk.dp

import kotlin.math.min

@SuppressLint("ClickableViewAccessibility")
class CodeInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    /**
     * Used for digit text and the active underline outside the error state; setErrorState switches
     * between this and errorColor.
     */
    private val defaultColor = ContextCompat.getColor(context, R.color.textColor1)
    private val errorColor = ContextCompat.getColor(context, R.color.primary_red)
    /**
     * Built once in init from the children in order, so index i is code position i; every index
     * field below points into this list.
     */
    @JvmField
    val digitViews: List<TextView>

    /**
     * Underline for unfilled boxes, and for the focused box while the cursor is still moving;
     * round caps reach half a stroke past each end.
     */
    private val underlinePaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CodeInputField.dp(R.dimen.code_input_field_stroke_width).toFloat()
        color = ContextCompat.getColor(context, R.color.textColor3)
    }

    /**
     * Copies every setting of underlinePaint except color, so setErrorState can recolor filled
     * underlines and the cursor without touching unfilled ones.
     */
    private val activeUnderlinePaint = Paint(underlinePaint).apply {
        color = defaultColor
    }

    /**
     * Each frame invalidates so onDraw reads the new fraction; the end callback invalidates once
     * more so drawUnderlines, which checks isRunning, paints the focused box as active.
     */
    private val cursorAnimator =
        ValueAnimator.ofFloat(0f, 1f)
            .apply {
                interpolator = DecelerateInterpolator(3f)
                duration = 600L
                addUpdateListener {
                    invalidate()
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        invalidate()
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
            }

    /**
     * For example, after typing 4 and 7 this is 1.
     */
    private var focusIndex: Int? = null

    /** The digit that has the focus, if any. */
    val focusedIndex: Int? get() = focusIndex
    /**
     * Holds focusIndex from before the latest moveFocus; drawAnimatedCursor slides from here.
     */
    private var previousFocusIndex: Int? = null

    private var passwordMode: Boolean = false

    /**
     * Called by inputDigit, deleteDigit and clearCode only; the code setter never calls it.
     */
    var onCodeChanged: ((String) -> Unit)? = null

    /**
     * Empty boxes add nothing, so boxes "1", "", "3" read as "13".
     */
    var code: String
        get() = digitViews.joinToString(separator = "") { it.text?.toString().orEmpty() }
        set(value) {
            // Equal values are skipped so the cursor animation does not restart for no change.
            if (value != code) {
                // Characters past the last box are dropped and boxes past the value are blanked;
                // with six boxes, "12345678" fills all six.
                digitViews.forEachIndexed { index, textView ->
                    val text = if (index < value.length) value[index].toString() else ""
                    textView.text = text
                }
                // "123" puts focus on index 2; an over-long value is capped at lastIndex.
                moveFocus(if (value.isEmpty()) null else min(value.length - 1, digitViews.lastIndex))
            }
        }

    /**
     * Writes [digit] into the position after the focused one and moves the focus there.
     */
    fun inputDigit(digit: Int) {
        val currentIndex = focusIndex
        val views = digitViews
        val lastIndex = digitViews.lastIndex

        // With nothing filled the digit goes to box 0; when focus is already at lastIndex the
        // digit is dropped and no callback fires.
        if (currentIndex == null) {
            views[0].text = digit.toString()
            moveFocus(0)
            onCodeChanged?.invoke(code)
        } else if (currentIndex < lastIndex) {
            views[currentIndex + 1].text = digit.toString()
            moveFocus(minOf(currentIndex + 1, lastIndex))
            onCodeChanged?.invoke(code)
        }
    }

    /**
     * Handles the "delete" keypress by removing the current focused digit and moving the focus to the previous field
     */
    fun deleteDigit() {
        // With nothing filled there is nothing to delete and no callback fires.
        val currentIndex = focusIndex ?: return
        digitViews[currentIndex].text = ""
        // Deleting box 0 leaves nothing filled, which is expressed as null rather than -1.
        val newFocus = if (focusIndex == 0) null else checkNotNull(focusIndex) - 1
        moveFocus(newFocus)
        onCodeChanged?.invoke(code)
    }

    fun clearCode() {
        // Captured first so that clearing an already empty field fires no callback.
        val previousValue = code

        digitViews.forEach { it.text = "" }
        moveFocus(null)

        if (previousValue.isNotEmpty()) {
            onCodeChanged?.invoke(code)
        }
    }

    init {
        orientation = HORIZONTAL
        val digitCount: Int

        // digitCount defaults to 6 and passwordMode to false; the finally block recycles the
        // TypedArray even if reading throws.
        context.obtainStyledAttributes(attrs, R.styleable.CodeInputField).apply {
            try {
                digitCount = getInt(R.styleable.CodeInputField_digitCount, 6)
                passwordMode = getBoolean(R.styleable.CodeInputField_passwordMode, false)
            } finally {
                recycle()
            }
        }

        // Each box gets a generated id and an SMS one-time-code autofill hint for its 1-based
        // position.
        repeat(digitCount) { index ->
            val textView = CursorEnabledTextView(
                context = context,
                attrs = attrs,
                defStyleAttr = R.attr.codeInputFieldDigit
            ).apply {
                id = View.generateViewId()
                ViewCompat.setAutofillHints(
                    this,
                    HintConstants.generateSmsOtpHintForCharacterPosition(index.inc())
                )
            }
            val layoutParams = LayoutParams(
                this.dp(R.dimen.code_input_digit_width),
                this.dp(R.dimen.code_input_digit_height)
            ).apply {
                if (index != 0) marginStart = this@CodeInputField.dp(R.dimen.padding_small)
            }
            addView(textView, layoutParams)
        }

        // This relies on the boxes added above being the only children.
        digitViews = children.map { it as TextView }.toList()
        // With focusIndex still null the anchor is 0, so nothing is masked at first.
        setPassword(passwordMode)
        // LinearLayout skips onDraw by default; without this no underline or cursor is drawn.
        setWillNotDraw(false)
    }

    /**
     * Clears up any view elements that perform animations.
     */
    override fun onDetachedFromWindow() {
        // end jumps to the final value and fires onAnimationEnd, so no more frame callbacks reach
        // the detached view.
        cursorAnimator.end()
        super.onDetachedFromWindow()
    }

    private fun moveFocus(newIndex: Int?) {
        // Saved before focusIndex changes, since the cursor slides from the old index to the new
        // one.
        previousFocusIndex = focusIndex
        focusIndex = newIndex
        updatePasswordTransformation()

        when {
            newIndex == null -> {
                // no digit entered yet: the first digit TextView takes the focus
                descendantFocusability = FOCUS_AFTER_DESCENDANTS
                digitViews[0].requestFocus()
            }
            newIndex < digitViews.lastIndex -> {
                // the TextView after the last entered digit takes the focus so the cursor moves there
                descendantFocusability = FOCUS_AFTER_DESCENDANTS
                digitViews[newIndex + 1].requestFocus()
            }
            else -> {
                // every digit is entered: no TextView keeps the focus
                descendantFocusability = FOCUS_BLOCK_DESCENDANTS
                digitViews[newIndex]
                    .clearFocus()
            }
        }

        // Restarting on every move replays the slide from fraction 0.
        cursorAnimator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Focus goes to the box at focusIndex, or to box 0 when nothing is filled.
        val firstFocusIndex = focusIndex ?: DEFAULT_INDEX
        digitViews[firstFocusIndex].requestFocus()
    }

    override fun onDraw(canvas: Canvas) {
        val digits = digitViews
        super.onDraw(canvas)
        canvas.withSave {
            // Hides cursor positions translated past the row's ends, which is what makes the
            // slide-in and slide-out appear and vanish.
            clipRect(digits.first().left, 0, digits.last().right, canvas.height)
            drawUnderlines(canvas)
            drawAnimatedCursor(canvas)
        }
    }

    private fun drawUnderlines(canvas: Canvas) {
        val currentIndex = focusIndex
        val isPasswordMode = passwordMode
        // in password mode the masked digits get no underline
        val specialCharacterReplacementIndex = when {
            // Without password mode or a filled digit this is 0, which skips no box.
            isPasswordMode && currentIndex != null -> currentIndex
            else -> DEFAULT_INDEX
        }

        // Draw the digit underlines
        digitViews.forEachIndexed { index, view ->
            if (index < specialCharacterReplacementIndex) {
                return@forEachIndexed
            }

            // Filled boxes are active, except the focused one while the cursor moves over it. With
            // focusIndex 2 after the animation, boxes 0 to 2 are active and later boxes inactive;
            // in password mode, boxes 0 and 1 get no underline.
            val paint = if (currentIndex != null
                && index <= currentIndex
                && (index != currentIndex
                        || !cursorAnimator.isRunning)
            ) {
                activeUnderlinePaint
            } else {
                underlinePaint
            }

            drawUnderline(canvas, view, paint)
        }
    }

    private fun drawAnimatedCursor(canvas: Canvas) {
        val previousFocusIndex = previousFocusIndex
        val previousFocusIndexView = previousFocusIndex?.let { digitViews[it] }
        val currentIndex = focusIndex
        val currentFocusView = currentIndex?.let { digitViews[it] }

        // Runs from 0 to 1 with deceleration and is used as slide progress, not opacity.
        val alpha = cursorAnimator.animatedFraction
        val paint = activeUnderlinePaint
        canvas.withSave {
            when {
                previousFocusIndexView == null && currentFocusView != null -> {
                    // there was no previous index: the underline slides in from one digit width to the left
                    val offset = (1f - alpha) * -currentFocusView.width
                    translate(offset, 0f)
                    drawUnderline(canvas, currentFocusView, paint)
                }

                previousFocusIndexView != null && currentFocusView != null -> {
                    // the underline of the previous TextView moves towards the new one by `alpha * offset`
                    val offset = alpha * (currentFocusView.left - previousFocusIndexView.left)
                    translate(offset, 0f)
                    drawUnderline(canvas, previousFocusIndexView, paint)
                }

                currentFocusView == null && previousFocusIndexView != null -> {
                    // the focus was cleared: when it left the first digit, the underline slides out to the left
                    val isAtFirst = previousFocusIndex != null && previousFocusIndex == DEFAULT_INDEX
                    // Clearing focus from any other box draws no cursor, as does having neither
                    // index.
                    if (isAtFirst) {
                        val offset = alpha * -previousFocusIndexView.width
                        translate(offset, 0f)
                        drawUnderline(canvas, previousFocusIndexView, paint)
                    }
                }
            }
        }
    }

    private fun updatePasswordTransformation() {
        // With focusIndex 3, boxes 0 to 2 are masked and box 3, the latest digit, stays readable;
        // with nothing filled, no box is masked.
        val currentIndex = focusIndex ?: DEFAULT_INDEX
        val anchorIndex = if (currentIndex < 0) DEFAULT_INDEX else currentIndex
        digitViews.forEachIndexed { index, textView ->
            textView.transformationMethod = when {
                passwordMode && index < anchorIndex -> PasswordMaskTransformation()
                else -> null
            }
        }
    }

    private fun setPassword(isPassword: Boolean) {
        // Called only from init, so the mode is fixed after construction.
        passwordMode = isPassword
        updatePasswordTransformation()
    }

    /**
     * Recolors the active underline, the cursor and all digit texts; invalidate redraws the
     * underlines, which changing the text colors alone would not.
     */
    fun setErrorState(isError: Boolean) {
        val color = if (isError) {
            errorColor
        } else {
            defaultColor
        }
        activeUnderlinePaint.color = color
        digitViews.forEach { it.setTextColor(color) }
        invalidate()
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        /**
         * Uses the box's left, right and bottom inside this layout, so it draws on the parent's
         * canvas, one stroke width above the box bottom.
         */
        private fun drawUnderline(
            canvas: Canvas,
            view: TextView,
            paint: Paint
        ) = with(canvas) {
            drawLine(
                /* startX = */
                view.left.toFloat(),
                /* startY = */
                view.bottom - paint.strokeWidth,
                /* stopX = */
                view.right.toFloat(),
                /* stopY = */
                view.bottom - paint.strokeWidth,
                /* paint = */
                paint
            )
        }
    }
}
