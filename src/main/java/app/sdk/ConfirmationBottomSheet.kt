/*
 * Shows a confirmation bottom sheet with a title, an optional message, two button labels and an
 * optional icon. Factory packs these values into the fragment's argument Bundle, and onViewCreated
 * reads them back into the views. The click callbacks are plain properties that the caller sets
 * after construction. Each button dismisses the sheet first and then runs its callback, if one is
 * set.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.minolia.douughapp.R

class ConfirmationBottomSheet : BaseBottomSheetFragment() {
    /**
     * Runs after the sheet is dismissed by the positive button; when null, the tap only dismisses.
     */
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_confirmation_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Factory sets the arguments, so a sheet built without Factory throws here.
        val args = requireArguments() // init during fragment construction.
        view.findViewById<TextView>(R.id.title).text = args.getCharSequence(ARG_TITLE)
        view.findViewById<TextView>(R.id.message).apply {
            text = args.getCharSequence(ARG_MESSAGE)
            // A null or empty message sets the view to GONE, so no blank line is left between
            // title and buttons.
            visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.positive_button).text =
            args.getCharSequence(ARG_POSITIVE_BUTTON_LABEL)
        view.findViewById<TextView>(R.id.negative_button).text =
            args.getCharSequence(ARG_NEGATIVE_BUTTON_LABEL)
        view.findViewById<ImageView>(R.id.icon).apply {
            // The -1 default covers the case where Factory got a null iconRes and put no key;
            // since only IDs above 0 are used, both -1 and 0 hide the icon.
            val drawableResId = args.getInt(ARG_ICON_RES, -1)
            if (drawableResId > 0) {
                setImageResource(drawableResId)
            } else {
                visibility = View.GONE
            }
        }

        // Dismissal is requested before the callback runs, so the callback runs while the sheet is
        // already closing.
        view.findViewById<View>(R.id.negative_button).setOnClickListener {
            dismiss()
            onNegativeClick?.invoke()
        }
        view.findViewById<View>(R.id.positive_button).setOnClickListener {
            dismiss()
            onPositiveClick?.invoke()
        }
    }

    /**
     * Every argument key read in onViewCreated is written here; a callback passed to a newInstance
     * overload is set on the new instance, not stored in the Bundle.
     */
    object Factory {
        /** The bill group screen's form: [negativeButtonOnClickListener] runs on the negative button. */
        fun newInstance(
            title: CharSequence,
            description: CharSequence,
            positiveButtonText: CharSequence,
            negativeButtonText: CharSequence,
            negativeButtonOnClickListener: () -> Unit,
        ): ConfirmationBottomSheet =
            newInstance(title, description, positiveButtonText, negativeButtonText).apply { onNegativeClick = negativeButtonOnClickListener }

        /**
         * Base builder; the other overload delegates to it and leaves iconRes null.
         */
        fun newInstance(
            title: CharSequence,
            message: CharSequence,
            positiveButton: CharSequence,
            negativeButton: CharSequence,
            @DrawableRes iconRes: Int? = null,
        ): ConfirmationBottomSheet {
            return ConfirmationBottomSheet().apply {
                arguments = Bundle().apply {
                    putCharSequence(ARG_TITLE, title)
                    putCharSequence(ARG_MESSAGE, message)
                    putCharSequence(ARG_POSITIVE_BUTTON_LABEL, positiveButton)
                    putCharSequence(ARG_NEGATIVE_BUTTON_LABEL, negativeButton)
                    // With a null iconRes the key is left out, and getInt in onViewCreated falls
                    // back to -1.
                    iconRes?.let { putInt(ARG_ICON_RES, it) }
                }
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_NEGATIVE_BUTTON_LABEL = "negative_button"
        private const val ARG_POSITIVE_BUTTON_LABEL = "positive_button"
        private const val ARG_ICON_RES = "icon_res"

        const val REQUEST_CODE = 0
    }
}
