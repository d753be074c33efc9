/*
 * Feeds a RecyclerView of tutorial pages from the mutable pages list, choosing one of four holder
 * types by page subtype. getItemViewType maps DepositSweeperPage, RoundupsPage and FinalPage to 1,
 * 2 and 3, and every other page to 0. onCreateViewHolder inflates the matching holder, choosing
 * between old and new layouts by useNewLayout for types 1 and 0. onBindViewHolder fills in titles,
 * Lottie animations and click handlers, then starts entrance fades and an endless bounce on the
 * scroll arrow. Bounce animators are kept per arrow view in bounceAnimators, so a rebind can
 * cancel the previous one before starting another.
 */
package app.sdk

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R

import java.util.WeakHashMap

/**
 * No method here calls a notify method, so code that changes pages must notify the adapter itself.
 * All four holder types receive the same two callbacks, and useNewLayout is fixed for the
 * adapter's lifetime.
 */
@SuppressLint("NotifyDataSetChanged")
class TutorialPagesAdapter(
    private val onCloseClicked: () -> Unit,
    private val onScrollToContinueClicked: () -> Unit,
    private val useNewLayout: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable; each position indexes straight into this list, so its size is the item
     * count and the subtype at a position decides the holder.
     */
    val pages: ArrayList<SweeperPage> = arrayListOf()

    // The running bounce animator of each page's scroll indicator
    private val bounceAnimators = WeakHashMap<View, ObjectAnimator>()

    /**
     * Counts pages directly, so an empty list shows no pages.
     */
    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * Type 0 is always created as a ScrollPromptViewHolder, whose bind casts the page to
     * WelcomePage.
     */
    override fun getItemViewType(position: Int): Int {
        return when (pages[position]) {
            is SweeperPage.DepositSweeperPage -> 1
            is SweeperPage.RoundupsPage -> 2
            is SweeperPage.FinalPage -> 3
            else -> 0
        }
    }

    /**
     * Dispatches on the holder class, which onCreateViewHolder chose from getItemViewType, so each
     * cast matches the page at that position. Every branch compares the page with the one last
     * stored on the holder and does nothing when they are equal, so binding the same page again
     * does not restart its animations. The stored page is updated only at the end of each branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OnboardingViewHolder -> {
                val page = pages[position] as SweeperPage.DepositSweeperPage
                // Only rebind when the holder shows another page
                if (page != holder.state) {
                    holder.titleView.text = page.title
                    holder.messageView.text = page.message
                    val noteText: TextView = holder.subTitleView
                    val note = page.subTitle
                    noteText.text = note
                    // An empty subtitle hides the view entirely (GONE) instead of leaving a blank
                    // line.
                    noteText.visibility = if (note.length > 0) View.VISIBLE else View.GONE
                    val lottieViewBottom: LottieAnimationView = holder.lottieViewBottom
                    lottieViewBottom.visibility = View.VISIBLE
                    val lottieViewTop: LottieAnimationView = holder.lottieViewTop
                    lottieViewTop.setAnimation(page.imageRes)
                    // Resetting progress to 0 makes a reused holder start the new animation from
                    // its first frame.
                    lottieViewTop.progress = 0.0f
                    lottieViewBottom.setAnimation(page.secondaryImageRes)
                    lottieViewBottom.progress = 0.0f
                    holder.closeIcon.setOnClickListener { holder.onClose() }
                    val scrollIndicator: View = holder.scrollArrow
                    scrollIndicator.setOnClickListener { holder.onContinue() }
                    // autoHide controls both the arrow's visibility and the bounce below; when it
                    // is false, the arrow stays GONE and no animator is started or cancelled.
                    val isNewLayout = holder.autoHide
                    scrollIndicator.visibility =
                        if (isNewLayout && page.showScrollIcon) View.VISIBLE else View.GONE
                    holder.playFadeAnimation()
                    if (isNewLayout) {
                        // Bounce the scroll indicator up and down
                        val offset = resolveDimension(R.dimen.padding_xxsmall, holder.itemView)
                        // With a single value, the animator runs from the current translationY to
                        // offset. INFINITE with REVERSE moves it there and back, 500 ms each way,
                        // so one full bounce takes 1 s. A rebind cancels it (bounceAnimators).
                        bounceAnimators.remove(scrollIndicator)?.let {
                            it.cancel()
                            // Resetting translationY matters because ofFloat with one value starts
                            // from the current position; without it, an arrow cancelled mid-bounce
                            // would begin its new bounce from an offset spot.
                            scrollIndicator.translationY = 0.0f
                        }
                        val animator = ObjectAnimator.ofFloat(scrollIndicator, View.TRANSLATION_Y, offset)
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.repeatMode = ValueAnimator.REVERSE
                        animator.duration = 500L
                        animator.start()
                        // Stored under the arrow view, so the next bind of this holder finds this
                        // animator and cancels it.
                        bounceAnimators[scrollIndicator] = animator
                    }
                    holder.state = page
                }
            }
            is ScrollPromptViewHolder -> {
                val page = pages[position] as SweeperPage.WelcomePage
                // Only rebind when the holder shows another page
                if (page != holder.model) {
                    holder.titleView.text = page.title
                    val descriptionText: TextView = holder.messageView
                    val description = page.message
                    descriptionText.text = description
                    val subtitle = page.subTitle
                    val subtitleText: TextView = holder.subtitleView
                    subtitleText.text = subtitle
                    // autoScroll chooses between a gradient-painted subtitle and a templated,
                    // styled description; whichever text is not changed here keeps the value set
                    // just above.
                    if (holder.autoScroll) {
                        // Paint the subtitle with a gradient spanning its measured text width
                        val context: Context = holder.itemView.context
                        val startColor = ContextCompat.getColor(context, R.color.pacific_gradient_start)
                        val endColor = ContextCompat.getColor(holder.itemView.context, R.color.pacific_gradient_end)
                        subtitleText.setTextColor(startColor)
                        val colors = intArrayOf(startColor, endColor)
                        // The gradient runs from x 0 to the measured width and from y 0 to the
                        // text size, so, for example, text 200 px wide at 40 px size is shaded
                        // diagonally across that 200 by 40 box. CLAMP holds the end colors beyond
                        // it, and the width is measured from the text as it stands at bind time.
                        val textWidth = subtitleText.paint.measureText(subtitleText.text.toString())
                        val textSize = subtitleText.textSize
                        val positions = floatArrayOf(0.0f, 1.0f)
                        val gradient = LinearGradient(
                            0.0f, 0.0f, textWidth, textSize, colors, positions, Shader.TileMode.CLAMP
                        )
                        subtitleText.paint.shader = gradient
                    } else {
                        // Fill the description template with the styled income and bills labels
                        val context: Context = holder.itemView.context
                        val income = holder.itemView.context
                            .getString(R.string.tutorials_deposit_sweeper_welcome_income)
                        val incomeAppearance = TypedValue()
                        holder.itemView.context.theme
                            .resolveAttribute(R.attr.textAppearanceTitle6, incomeAppearance, true)
                        // Both labels get the same Title6 text appearance from the theme and the
                        // same textColor1 color, and each ends up as a SpannableStringBuilder.
                        val incomeText: SpannableStringBuilder =
                            textAppearanceText(incomeAppearance.resourceId, context, income)
                        val coloredIncome: SpannableStringBuilder = colorSpannedText(
                            ContextCompat.getColor(holder.itemView.context, R.color.textColor1),
                            incomeText
                        )
                        val billsContext: Context = holder.itemView.context
                        val bills = holder.itemView.context
                            .getString(R.string.tutorials_deposit_sweeper_welcome_bills)
                        val billsAppearance = TypedValue()
                        holder.itemView.context.theme
                            .resolveAttribute(R.attr.textAppearanceTitle6, billsAppearance, true)
                        val billsText: SpannableStringBuilder =
                            textAppearanceText(billsAppearance.resourceId, billsContext, bills)
                        // expandTemplate places the two spanned labels into the description's ^1
                        // and ^2 placeholders and keeps their styling.
                        descriptionText.text = TextUtils.expandTemplate(
                            description,
                            coloredIncome,
                            colorSpannedText(
                                ContextCompat.getColor(holder.itemView.context, R.color.textColor1),
                                billsText
                            )
                        )
                    }
                    val lottieView: LottieAnimationView = holder.lottieView
                    lottieView.setAnimation(page.imageRes)
                    lottieView.progress = 0.0f
                    val closeButton: View = holder.closeIcon
                    closeButton.setOnClickListener { holder.onClose() }
                    val continueButton: View = holder.scrollHintView
                    // The scroll hint and the arrow both trigger onContinue.
                    continueButton.setOnClickListener { holder.onContinue() }
                    val scrollIndicator: View = holder.scrollArrow
                    scrollIndicator.setOnClickListener { holder.onContinue() }
                    // Hide the description and buttons at once, then fade them in after a delay
                    val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
                    fadeOut.duration = 0L
                    descriptionText.startAnimation(fadeOut)
                    closeButton.startAnimation(fadeOut)
                    continueButton.startAnimation(fadeOut)
                    val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
                    fadeIn.duration = 500L
                    // The start offset holds the fade-in back for 1000 ms and the fade then runs
                    // for 500 ms, so the views are fully shown 1.5 s after binding.
                    fadeIn.startOffset = 1000L
                    descriptionText.startAnimation(fadeIn)
                    closeButton.startAnimation(fadeIn)
                    continueButton.startAnimation(fadeIn)
                    // Bounce the scroll indicator up and down
                    bounceAnimators.remove(scrollIndicator)?.let {
                        it.cancel()
                        scrollIndicator.translationY = 0.0f
                    }
                    val offset = resolveDimension(R.dimen.padding_xxsmall, holder.itemView)
                    val animator = ObjectAnimator.ofFloat(scrollIndicator, View.TRANSLATION_Y, offset)
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.repeatMode = ValueAnimator.REVERSE
                    animator.duration = 500L
                    animator.start()
                    bounceAnimators[scrollIndicator] = animator
                    // Unlike the deposit page, this arrow bounces whatever the value of
                    // autoScroll.
                    holder.model = page
                }
            }
            is RoundUpsViewHolder -> {
                val page = pages[position] as SweeperPage.RoundupsPage
                // Only rebind when the holder shows another page
                if (page != holder.page) {
                    holder.titleView.text = page.title
                    holder.messageView.text = page.message
                    holder.subTitleView.text = page.subTitle
                    val lottieViewBottom: LottieAnimationView = holder.bottomLottie
                    lottieViewBottom.visibility = View.VISIBLE
                    val lottieViewTop: LottieAnimationView = holder.topLottie
                    lottieViewTop.setAnimation(page.topImageRes)
                    lottieViewTop.progress = 0.0f
                    lottieViewBottom.setAnimation(page.bottomImageRes)
                    lottieViewBottom.progress = 0.0f
                    holder.closeIcon.setOnClickListener { holder.onClose() }
                    val scrollIndicator: View = holder.scrollArrow
                    scrollIndicator.setOnClickListener { holder.onContinue() }
                    holder.playAnimations()
                    // Bounce the scroll indicator up and down
                    bounceAnimators.remove(scrollIndicator)?.let {
                        it.cancel()
                        scrollIndicator.translationY = 0.0f
                    }
                    val offset = resolveDimension(R.dimen.padding_xxsmall, holder.itemView)
                    val animator = ObjectAnimator.ofFloat(scrollIndicator, View.TRANSLATION_Y, offset)
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.repeatMode = ValueAnimator.REVERSE
                    animator.duration = 500L
                    animator.start()
                    bounceAnimators[scrollIndicator] = animator
                    holder.page = page
                }
            }
            is FinalViewHolder -> {
                // The final page has no scroll arrow, so no bounce animator is started or
                // cancelled here.
                val page = pages[position] as SweeperPage.FinalPage
                // Only rebind when the holder shows another page
                if (page != holder.page) {
                    holder.titleView.text = page.title
                    val description = page.message
                    val descriptionText: TextView = holder.messageView
                    descriptionText.text = description
                    holder.subTitleView.text = page.subTitle
                    val lottieView: LottieAnimationView = holder.lottieView
                    lottieView.setAnimation(page.imageRes)
                    lottieView.progress = 0.0f
                    val doneButton: View = holder.doneButton
                    doneButton.setOnClickListener { holder.onClose() }
                    // Hide the description and button at once, then fade them in after a delay
                    val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
                    fadeOut.duration = 0L
                    descriptionText.startAnimation(fadeOut)
                    doneButton.startAnimation(fadeOut)
                    val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
                    fadeIn.duration = 500L
                    // Same timing as the welcome page: the views stay hidden for 1 s, then fade in
                    // over 500 ms.
                    fadeIn.startOffset = 1000L
                    descriptionText.startAnimation(fadeIn)
                    doneButton.startAnimation(fadeIn)
                    holder.page = page
                }
            }
        }
    }

    /**
     * viewType values match getItemViewType. Types 1 and 0 choose their layout by useNewLayout and
     * also pass it into the holder, while types 2 and 3 always use a single layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val layout: Int =
                    if (useNewLayout) { R.layout.view_deposit_sweeper_tutorial_page } else { R.layout.view_deposit_sweeper_old_tutorial_page }

                OnboardingViewHolder(
                    LayoutInflater.from(parent.context).inflate(layout, parent, false),
                    useNewLayout,
                    onCloseClicked,
                    onScrollToContinueClicked
                )
            }

            2 -> RoundUpsViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_round_ups_tutorial_page, parent, false),
                onCloseClicked,
                onScrollToContinueClicked
            )

            3 -> FinalViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_autopilot_final_tutorial_page, parent, false),
                onCloseClicked,
                onScrollToContinueClicked
            )

            else -> {
                val layout: Int =
                    if (useNewLayout) { R.layout.view_autopilot_welcome_tutorial_page } else { R.layout.view_autopilot_welcome_old_tutorial_page }
                ScrollPromptViewHolder(
                    LayoutInflater.from(parent.context).inflate(layout, parent, false),
                    useNewLayout,
                    onCloseClicked,
                    onScrollToContinueClicked
                )
            }
        }
    }
}
