/*
 * Shows a swipeable crypto carousel, with page content, button visibility and exit events all
 * driven by a fragment-scoped CryptoCarouselViewModel. The fragment reports page changes and
 * button clicks to that view model, and it applies the view model's flows to the pager adapter,
 * the page indicator and the primary button. The carousel runs between onStart and onStop. A
 * trigger from the carousel closes this screen and opens the chosen asset through an
 * activity-scoped CryptoViewModel. The "show_skip" argument, set by Factory, chooses whether a
 * skip button or a close button is shown.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.viewpagerindicator.ViewPagerIndicator
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CryptoCarouselFragment : BaseFragment() {

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CryptoCarouselViewModel>()
    }

    val carouselViewModel: CryptoCarouselViewModel by viewModelLazy

    /**
     * Shared through the activity's ViewModelStore, so it stays alive after this fragment is
     * closed and can still open the asset.
     */
    val cryptoViewModel by createViewModelLazy(
        CryptoViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_crypto_carousel, container, false)
    }

    override fun onStart() {
        super.onStart()
        carouselViewModel.loadCarousel()
        // Stopped before super.onStop(), so the carousel no longer runs once the fragment leaves
        // the started state.
        view?.hideKeyboard()
    }

    override fun onStop() {
        carouselViewModel.stopCarousel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager: ViewPager2 = view.findViewById(R.id.view_pager)
        val viewPagerIndicator: ViewPagerIndicator = view.findViewById(R.id.view_pager_indicator)
        val primaryButton: PrimaryButton = view.findViewById(R.id.primary_button)
        val closeButton = view.findViewById<View>(R.id.close_icon)
        val skipButton = view.findViewById<View>(R.id.skip_button)
        val carouselAdapter = CryptoCarouselAdapter()
        viewPager.adapter = carouselAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                carouselViewModel.onPageSelected(position)
            }
        })
        viewPagerIndicator.setViewPager(viewPager)
        // requireArguments() throws when no arguments were set, so the fragment has to be built
        // through Factory. Only one of the two exit buttons is wired up, and the other one is
        // hidden.
        if (requireArguments().getBoolean("show_skip")) {
            skipButton.setOnClickListener {
                carouselViewModel.onSkipClicked()
            }
            closeButton.visibility = View.GONE
        } else {
            closeButton.setOnClickListener {
                carouselViewModel.onCloseClicked()
            }
            skipButton.visibility = View.GONE
        }
        primaryButton.setOnClickListener {
            carouselViewModel.onPrimaryClicked()
        }

        collectIn(this, carouselViewModel.carouselFlow) {
            primaryButton.visibility = if(it) View.VISIBLE else View.GONE
        }

        collectIn(this, carouselViewModel.carouselVisibility) {
            viewPagerIndicator.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Replaces the whole adapter list and redraws every page; an empty list leaves the pager
        // with no pages.
        collectIn(this, carouselViewModel.carouselAssets) { items ->
            carouselAdapter.apply {
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }
        }

        // Skip and close end the tutorial on the screen below.
        collectIn(this, carouselViewModel.events) { handleBackPress() }

        // Closes this screen first and then opens the emitted asset through the shared view model.
        collectIn(this, carouselViewModel.carouselTrigger) {
            handleBackPress()
            cryptoViewModel.openAsset(it)
        }
    }

    object Factory {
        /**
         * Sets "show_skip" to the given flag: true shows the skip button, and false shows the
         * close button.
         */
        fun create(bool: Boolean) = CryptoCarouselFragment().apply {
            arguments = Bundle().apply {
                putBoolean("show_skip", bool)
            }
        }
    }
}
