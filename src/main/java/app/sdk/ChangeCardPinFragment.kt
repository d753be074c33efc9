/*
 * Hosts the card PIN change page in a WebView and mirrors its state into a view model. The WebView
 * client reports page start and finish to pinViewModel.loadingFlow, reports main-frame errors to
 * emitError, and hands every navigation to handleNavigation. The fragment collects the view
 * model's results, isLoading and errors flows to close the page, drive the loading indicator and
 * show error dialogs. pinViewModel is built lazily from the parent-scoped parentViewModel's
 * cardPinSetupUrlInfo, so that value must be set before onStart or onViewCreated first touch it.
 * Back presses step through WebView history only while it can go back.
 */
package app.sdk

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageToolbar
import com.minolia.douughapp.widget.pulltorefresh.PullToRefreshIndicator
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardPinFragment : BaseFragment() {

    var webView: WebView? = null
    /**
     * ownerProducer makes the parent fragment the owner, so this is the same instance the parent
     * fragment uses, and PinDone posts reach it.
     */
    val parentViewModel by viewModel<OrderReplacementCardViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * NONE skips locking because every access here runs on the main thread; checkNotNull throws
     * IllegalStateException if the parent has no URL info yet.
     */
    val pinViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ChangeCardPinViewModel> {
            parametersOf(checkNotNull(parentViewModel.cardPinSetupUrlInfo))
        }
    }

    /**
     * Starts disabled so system back goes to other handlers until the WebView has history to go
     * back through.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            webView?.goBack()
        }
    }

    val stateRenderer = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_change_card_pin, container, false)
    }

    override fun onDestroyView() {
        // Releases the WebView's resources when the view is torn down; the callback is also
        // removed here.
        webView?.destroy()
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so the view model's start and stop follow the fragment's
        // visible lifecycle.
        pinViewModel.start()
    }

    override fun onStop() {
        super.onStop()
        pinViewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.web_view)
        val pageToolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val pullToRefreshIndicator = view.findViewById<PullToRefreshIndicator>(R.id.loading_indicator)
        pageToolbar.setNavigationClickListener {
            // The toolbar arrow mirrors system back: go back in the WebView while it has history,
            // otherwise leave the page.
            if (backCallback.isEnabled) {
                backCallback.handleOnBackPressed()
            } else {
                this.handleBackPress()
            }
        }
        webView?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                pinViewModel.loadingFlow.value = false
                // canGoBack is read again on both page start and finish, so back handling switches
                // on as soon as a second page begins loading.
                backCallback.isEnabled = webView?.canGoBack() == true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                pinViewModel.loadingFlow.value = true
                backCallback.isEnabled = webView?.canGoBack() == true
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Only main-frame failures raise an error; failed subresources such as images are
                // ignored.
                if (request.isForMainFrame) {
                    pinViewModel.emitError(error.description)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning true stops the WebView from loading the URL; false lets it load
                // normally.
                return pinViewModel.handleNavigation(request.url.toString())
            }

            // Older String overload, kept so URL handling is the same on platform versions that
            // call it.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                return pinViewModel.handleNavigation(url)
            }
        })
        webView?.setOnScrollChangeListener(ElevationScrollListener(pageToolbar))
        // The cast throws if pinUrl holds null when the view is created.
        webView?.loadUrl(pinViewModel.pinUrl.value as String)
        // The success redirect commits the PIN change; its result ends the page.
        collectWhenStarted(pinViewModel.results) {
            parentViewModel.navigationEvents.post(OrderReplacementCardViewModel.NavigationEvent.PinDone)
        }
        collectWhenStarted(pinViewModel.isLoading) {
            // A null loading value is treated as not loading.
            pullToRefreshIndicator.refreshing = it == true
        }
        collectWhenStarted(pinViewModel.errors) {
            stateRenderer.show(it, false)
        }
        // Registered against viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    companion object {
        const val defaultFlag = 0
    }
}
