/*
 * Shows a bottom sheet with a title, a description, a positive and an optional negative button,
 * and a static or animated icon, all built from arguments that the Factory writes into a Bundle.
 * The Koin view model receives those arguments as constructor parameters, and onViewCreated binds
 * each of its state values to a view through collectIn. The view model's onStart and onStop follow
 * the fragment's lifecycle. Button taps call the optional callbacks that the caller assigned, then
 * dismiss the sheet.
 */
package app.sdk

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

import coil.load
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InformationalBottomSheetDialogFragment : BaseBottomSheetFragment() {

  /**
   * Plain fields that are not stored in the arguments, so a caller has to assign them again on any
   * new instance of the fragment.
   */
  var onPrimaryClick: (() -> Unit)? = null
  var onNegativeClick: (() -> Unit)? = null

  /**
   * Parameters are passed in order, and checkNotNull throws IllegalStateException if any of title,
   * description, positive_button_text or screen_name is missing. The negative text can be null,
   * and a missing icon key falls back to -1.
   */
  val viewModel: InformationalViewModel by viewModel(parameters = {
    parametersOf(
      checkNotNull(requireArguments().getCharSequence("title")),
      checkNotNull(requireArguments().getCharSequence("description")),
      checkNotNull(requireArguments().getCharSequence("positive_button_text")),
      requireArguments().getCharSequence("negative_button_text"),
      requireArguments().getInt("icon_res", -1),
      requireArguments().getInt("animated_icon_res", -1),
      checkNotNull(requireArguments().getString("screen_name"))
    )
  })

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // primary_positive selects between two layouts, so both layouts must define every id that
    // onViewCreated looks up.
    return inflater.inflate(
      if (requireArguments().getBoolean("primary_positive", false)) {
        R.layout.frag_informational_bottomsheet_primary
      } else {
        R.layout.frag_informational_bottomsheet
      }, container, false
    )
  }

  override fun onStart() {
    super.onStart()
    viewModel.onStart()
  }

  override fun onStop() {
    viewModel.onStop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val icon = view.findViewById<ImageView>(R.id.icon)
    val animatedIcon = view.findViewById<LottieAnimationView>(R.id.animated_icon)
    val title = view.findViewById<TextView>(R.id.title)
    val description = view.findViewById<TextView>(R.id.description)
    val positive = view.findViewById<TextView>(R.id.button_positive)
    val negative = view.findViewById<TextView>(R.id.button_negative)

    // The Lottie animation restarts from the beginning and loops with no end.
    animatedIcon.repeatMode = LottieDrawable.RESTART
    animatedIcon.repeatCount = LottieDrawable.INFINITE

    // A missing key marks "no override", so every int value, including -1, is a usable tint.
    val tint = requireArguments().takeIf { it.containsKey("tint_override") }?.getInt("tint_override")
    if (tint != null) {
      icon.imageTintList = ColorStateList.valueOf(tint)
      icon.background?.setTint(tint)
    }

    // Lets link spans in the description CharSequence respond to taps.
    description.movementMethod = LinkMovementMethod.getInstance()

    // The callback runs before dismiss, and dismiss runs even when no callback is set.
    positive.setOnClickListener {
      onPrimaryClick?.invoke()
      dismiss()
    }

    negative.setOnClickListener {
      onNegativeClick?.invoke()
      dismiss()
    }

    collectIn(this, viewModel.title.value) {
      title.text = it
    }

    collectIn(this, viewModel.positiveText.value) {
      positive.text = it
    }

    collectIn(this, viewModel.negativeText.value) {
      negative.text = it
      // Null and "" both hide the negative button. For example, newInstance with negativeText =
      // null shows only the positive button.
      negative.visibility = if (it.isNullOrEmpty()) {
        View.GONE
      } else {
        View.VISIBLE
      }
    }

    collectIn(this, viewModel.description.value) {
      description.text = it
    }

    collectIn(this, viewModel.iconRes.value) {
      // Covers the -1 default when icon_res was never put, and also 0 or any negative value.
      if (it <= 0) {
        icon.visibility = View.GONE
      } else {
        icon.visibility = View.VISIBLE
        // Loads the resource through the view model's imageLoader and applies a
        // GradientTransformation built from the two gradient colors.
        icon.load(it, viewModel.imageLoader) {
          val context = requireContext()
          transformations(
            GradientTransformation(
              ContextCompat.getColor(context, R.color.atlantic_gradient_start),
              ContextCompat.getColor(context, R.color.atlantic_gradient_end)
            )
          )
        }
      }
    }

    collectIn(this, viewModel.animatedIconRes.value) {
      // Uses the same rule as the static icon, so a sheet with neither key set shows no icon at
      // all.
      if (it <= 0) {
        animatedIcon.visibility = View.GONE
      } else {
        animatedIcon.visibility = View.VISIBLE
        animatedIcon.setAnimation(it)
        animatedIcon.playAnimation()
      }
    }
  }

  companion object Factory {
    /**
     * Builds the fragment with a Bundle whose keys match the reads in the viewModel parameters and
     * in onViewCreated.
     */
    fun newInstance(
      info: InfoSheetContent
    ) = InformationalBottomSheetDialogFragment().apply {
      arguments = Bundle().apply {
        putCharSequence("title", info.title)
        putCharSequence("description", info.description)
        putCharSequence("positive_button_text", info.positiveText)
        putCharSequence("negative_button_text", info.negativeText)
        putString("screen_name", info.screenName)
        // The icon and tint values are only put when non-null, so the icon reads above fall back to
        // -1 and the tint read treats a missing key as absent.
        info.iconRes?.let {
          putInt("icon_res", it)
        }
        info.animatedIconRes?.let {
          putInt("animated_icon_res", it)
        }
        info.tintOverride?.let {
          putInt("tint_override", it)
        }
        putBoolean("primary_positive", info.primaryPositive)
      }
    }
  }
}
