package app.sdk

import androidx.annotation.DrawableRes

/** A page of the splash carousel (WelcomeViewModel.carouselItems, shown by SplashPagerAdapter). */
sealed class CarouselItem {
    /** The first page: the splash's own logo and pictures show through it. */
    object Intro : CarouselItem()

    /** A product message: its picture, title and text. */
    data class Slide(@DrawableRes val image: Int, val title: CharSequence, val subtitle: CharSequence) : CarouselItem()

    /** A blank page between groups of slides. */
    class Divider : CarouselItem()
}
