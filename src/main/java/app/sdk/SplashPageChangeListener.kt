package app.sdk

import android.animation.ArgbEvaluator
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.button.SecondaryButton
import java.lang.ref.WeakReference

/**
 * Moves the splash from its intro look to the slides' look as the carousel leaves the first page:
 * the logo, its background and the pictures around it fade out, the screen's colour goes from the
 * intro colour to the page colour, and the greeting and log-in texts change colour with it. Views
 * are held weakly, so a destroyed screen is left alone.
 */
class SplashPageChangeListener(
    private val root: WeakReference<View>,
    private val logo: WeakReference<View?>,
    private val fadeViews: WeakReference<List<View>>,
    private val logoBackground: WeakReference<View?>,
    private val logoBackgroundColor: Int,
    private val createButton: WeakReference<PrimaryButton>,
    private val createButtonColor: Int,
    private val loginButton: WeakReference<SecondaryButton>,
    private val helloView: WeakReference<View>,
    private val introColor: Int,
    private val pageColor: Int,
    private val pageTextColor: Int,
    private val introTextColor: Int,
) : ViewPager2.OnPageChangeCallback() {
    private val evaluator = ArgbEvaluator()

    private fun blend(from: Int, to: Int, fraction: Float) = evaluator.evaluate(fraction, from, to) as Int

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 0 on the intro page, 1 from the second page on.
        val fraction = if (position == 0) positionOffset else 1f
        logo.get()?.alpha = 1f - fraction
        logoBackground.get()?.apply {
            alpha = 1f - fraction
            setBackgroundColor(logoBackgroundColor)
        }
        fadeViews.get()?.forEach { it.alpha = 1f - fraction }
        root.get()?.setBackgroundColor(blend(introColor, pageColor, fraction))
        (helloView.get() as? TextView)?.setTextColor(blend(introTextColor, pageTextColor, fraction))
        loginButton.get()?.setTextColor(blend(introTextColor, pageTextColor, fraction))
        createButton.get()?.setTextColor(blend(introTextColor, createButtonColor, fraction))
    }
}
