/*
 * Hosts Link in an activity. It inflates the root view and wires a binder, model and adapter
 * around one shared view state taken from the presenter. It applies an optional status bar colour
 * from the intent extras. A redirect error or a missing network is turned into a LinkExit, and
 * Plaid.setLinkResultAndFinish closes the activity. Pause and resume are passed to
 * LinkStateUpdater through coroutines on the main dispatcher.
 */
package com.plaid.internal.link

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.plaid.internal.ErrorReporter
import com.plaid.internal.LinkBaseActivity
import com.plaid.internal.LinkInternalException
import com.plaid.internal.LinkPresenterBase
import com.plaid.internal.LinkViewAdapter
import com.plaid.internal.LinkViewBinder
import com.plaid.internal.LinkViewHolder
import com.plaid.internal.LinkViewModel
import com.plaid.internal.LinkViewState
import com.plaid.internal.LinkWebViewPresenter
import com.plaid.internal.NetworkChecker
import com.plaid.internal.classic.link.root.LinkRootView
import com.plaid.link.Plaid
import com.plaid.link.R
import com.plaid.link.exception.LinkException
import com.plaid.link.exception.LinkNoNetworkException
import com.plaid.link.result.LinkError
import com.plaid.link.result.LinkExit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressWarnings("TooManyFunctions")
internal class LinkWebViewActivity :
    LinkBaseActivity(), LinkWebViewPresenter.PresenterView {

    /**
     * Read from the intent on first access and cached after that. It is null when the extra is
     * absent. Because onCreate reads it, later intents from onNewIntent do not change it.
     */
    private val statusBarColor: String? by lazy {
        intent.getStringExtra(EXTRA_STATUS_BAR_COLOR)
    }

    enum class ActivityState {
        RESUMED,
        PAUSED
    }

    override fun createView(parentViewGroup: ViewGroup): LinkViewHolder {
        // Needs a presenter whose state is a PresenterState. A missing presenter or null state
        // throws a NullPointerException, and another state type makes the cast throw.
        val presenterState = (presenter?.state as LinkWebViewPresenter.PresenterState?)!!
        val state = LinkViewState()
        // attachToRoot is false, so the view is returned without being added to parentViewGroup.
        val linkRootView = LayoutInflater.from(presenterState.getContext()).inflate(
            R.layout.plaid_link_root_view,
            parentViewGroup,
            false
        ) as LinkRootView
        // The binder and the adapter get the same LinkViewState instance.
        val viewBinder = LinkViewBinder(state, linkRootView)
        val viewModel = LinkViewModel(viewBinder, presenterState)
        return LinkViewAdapter(viewModel, state, linkRootView)
    }

    override fun providePlaidComponent() {
        Plaid.providePlaidComponent(application)
    }

    override fun createPresenter(): LinkPresenterBase {
        return LinkWebViewPresenter()
    }

    @Override
    override fun getActivityName(): String {
        return "Link Activity"
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBar?.hide()
        // A parse failure becomes a RuntimeException naming the expected format, which makes
        // onCreate fail.
        fun parseColorOrThrow(colorString: String): Int {
            return try {
                Color.parseColor(colorString)
            } catch (ex: Exception) {
                throw RuntimeException("Expecting $colorString to have the format #RRGGBB")
            }
        }
        // A null or empty extra leaves the window's status bar colour unchanged.
        if (!statusBarColor.isNullOrEmpty()) {
            val color = parseColorOrThrow(statusBarColor!!)
            window.apply {
                // Android applies window.statusBarColor only while the window draws the system bar
                // backgrounds.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Inside apply, this name resolves to the Window's property and not to the
                // activity's read-only property of the same name.
                statusBarColor = color
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        if (intent != null) {
            // A redirect error uses the Exception stored in the extras, or an
            // IllegalStateException when none is stored.
            if (intent.getBooleanExtra(EXTRA_REDIRECT_ERROR, false)) {
                val throwable =
                    if (intent.hasExtra(EXTRA_REDIRECT_ERROR_EXCEPTION)) {
                        // A stored value that is not an Exception, or a null value, makes this
                        // cast throw.
                        intent.getSerializableExtra(EXTRA_REDIRECT_ERROR_EXCEPTION) as Exception
                    } else {
                        IllegalStateException("Unknown redirect state")
                    }
                val linkError =
                    (throwable as? LinkInternalException)?.let {
                        ErrorReporter.report(it)
                        LinkError.fromException(
                            LinkException(
                                "Link has exited unexpectedly please report this to support via $LINK_SUPPORT_URL with the session id if it persists"
                            )
                        )
                    }
                        ?: LinkError.fromException(throwable)
                val linkExit = LinkExit(linkError)
                Plaid.setLinkResultAndFinish(this, REQUEST_CODE_LINK, linkExit)
                // Returns without calling super or setIntent, so the activity keeps its previous
                // intent while it finishes.
                return
            } else {
                // Makes the new intent the one later getIntent calls return.
                setIntent(intent)
            }
        }
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Dispatchers.Main queues the block, so it runs after onPause returns. It is cancelled if
        // the lifecycle is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            LinkStateUpdater(this@LinkWebViewActivity, ActivityState.PAUSED)
        }
    }

    override fun onResume() {
        super.onResume()
        // With no network, resuming ends Link with an exit, and RESUMED is never reported.
        if (!NetworkChecker.isNetworkAvailable(this)) {
            val linkError =
                (LinkNoNetworkException as Exception).let { throwable ->
                    (throwable as? LinkInternalException)?.let {
                        ErrorReporter.report(it)
                        LinkError.fromException(
                            LinkException(
                                "Link has exited unexpectedly please report this to support via $LINK_SUPPORT_URL with the session id if it persists"
                            )
                        )
                    }
                        ?: LinkError.fromException(throwable)
                }
            val linkExit = LinkExit(linkError)
            Plaid.setLinkResultAndFinish(this, REQUEST_CODE_LINK, linkExit)
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                LinkStateUpdater(this@LinkWebViewActivity, ActivityState.RESUMED)
            }
        }
    }

    companion object {
        /**
         * The keys of the intent extras this activity reads.
         */
        const val EXTRA_STATUS_BAR_COLOR = "extra_status_bar_color"
        const val EXTRA_REDIRECT_ERROR = "redirect_error"
        const val EXTRA_REDIRECT_ERROR_EXCEPTION = "redirect_error_exception"
        /**
         * The request code given to setLinkResultAndFinish on both exit paths.
         */
        const val REQUEST_CODE_LINK = 6148
        const val LINK_SUPPORT_URL = "https://dashboard.pelleza.com/support"
    }
}
