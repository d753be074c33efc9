/*
 * Shows the contact list for paying someone inside a parent fragment, whose coordinator view model
 * receives this screen's navigation requests. onViewCreated looks up the views and stacks header,
 * loading and contact adapters in one list. It then collects the contacts view model's flows to
 * refresh those adapters and to react to events: closing, the add-contact screen, the amount
 * screen and delete confirmation. Lifecycle callbacks forward start, stop and resume to the
 * contacts view model. applyPadding moves the bottom window inset off the root view onto the list
 * and the fake navigation bar.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.pulltorefresh.PullToRefreshIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaySomeoneContactsListFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment so this screen and its parent share one coordinator;
     * requireParentFragment throws if this fragment is not nested in another.
     */
    private val selectionViewModel: PaySomeoneCoordinator by viewModel(ownerProducer = { requireParentFragment() })
    private val contactsViewModel: ContactsListViewModel by viewModel()

    private var recyclerView: RecyclerView? = null
    private var pageHeader: PageHeaderAppBarLayout? = null
    private var fakeNavigationBar: View? = null

    /**
     * Base bottom padding of the list as inflated. applyPadding adds the inset to this stored
     * value instead of the current padding, so repeated calls don't stack: a base of 16 and an
     * inset of 48 give 64 on every call, not 112 on the second.
     */
    private var bottomPadding: Int = DEFAULT_VALUE
    private val effectHandler = ErrorSnackBarLauncher(this)
    private val sheetController = BottomSheetHost(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_pay_someone_contacts, container, false)
    }

    /**
     * Each resume loads without forcing; only pull-to-refresh passes forceLoad = true.
     */
    override fun onResume() {
        super.onResume()
        contactsViewModel.loadContacts(forceLoad = false)
    }

    override fun onStart() {
        super.onStart()
        contactsViewModel.onStart()
    }

    override fun onStop() {
        contactsViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        pageHeader = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)
        val pageTitle: TextView = view.findViewById(R.id.page_title)
        val closeButton = view.findViewById<View>(R.id.close_icon)
        val pullToRefreshIndicator = view.findViewById<PullToRefreshIndicator>(R.id.pull_to_refresh_indicator)
        val emptyView = view.findViewById<View>(R.id.empty)
        // Recorded before applyPadding rewrites the list's padding.
        bottomPadding = checkNotNull(recyclerView).paddingBottom

        val headerAdapter = PaySomeoneHeaderAdapter(
            contactsViewModel::onAddContactClicked
        )
        val contactsAdapter = ContactsAdapter(
            contactsViewModel::onContactClicked,
            contactsViewModel::onContactLongClicked
        )
        val loadingAdapter = LoadingStateAdapter()

        // Isolated view types and isolated stable ids keep the three child adapters' type and id
        // spaces apart. The argument order puts the header first, then the loading row, then the
        // contacts.
        checkNotNull(recyclerView).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(true).setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(),
                headerAdapter,
                loadingAdapter,
                contactsAdapter
            )
        }

        val header = checkNotNull(pageHeader)
        header.applyTitleAnimation(pageTitle, 0.5f, 1, 80)
        header.bindTitleVisibility(pageTitle)
        header.bindTitleAlpha(pageTitle)

        closeButton.setOnClickListener { selectionViewModel.eventFlow.send(Unit) }

        pullToRefreshIndicator.onRefresh = {
            contactsViewModel.loadContacts(forceLoad = true)
        }

        // Each emission replaces the whole list and redraws every row, with no diffing.
        this@PaySomeoneContactsListFragment.collect(contactsViewModel.contactsFlow) { list ->
            contactsAdapter.contacts.clear()
            contactsAdapter.contacts.addAll(list)
            contactsAdapter.notifyDataSetChanged()
        }

        // While loading, contacts are hidden and the loading row is shown. The refresh spinner is
        // cleared only once loading ends, so a forced reload keeps it spinning until then.
        this@PaySomeoneContactsListFragment.collect(contactsViewModel.contactsState) { isLoading ->
            contactsAdapter.setVisible(!isLoading)
            loadingAdapter.setLoading(isLoading)
            if (!isLoading) {
                pullToRefreshIndicator.refreshing = false
            }
        }

        this@PaySomeoneContactsListFragment.collect(contactsViewModel.isEmptyFlow) { isEmpty ->
            emptyView.isVisible = isEmpty
        }

        this@PaySomeoneContactsListFragment.collect(contactsViewModel.errorEvent) {
            effectHandler.show(it, contactsViewModel::onRetryClicked)
        }

        // Each pending contact opens a delete confirmation sheet. Confirming dismisses the sheet
        // first, then deletes that contact.
        this@PaySomeoneContactsListFragment.collect(contactsViewModel.pendingEvent) { contact ->
            sheetController.showDialog(PaySomeoneConfirmDeleteFragment().apply {
                onConfirm = {
                    sheetController.dismissDialog()
                    contactsViewModel.deleteContact(contact)
                }
            })
        }

        this@PaySomeoneContactsListFragment.collect(contactsViewModel.successEvent) {
            selectionViewModel.stateFlow.send(PaySomeoneCoordinator.Screen.AddContact.INSTANCE)
        }

        // The contact is stored on the coordinator before the amount screen is sent.
        this@PaySomeoneContactsListFragment.collect(contactsViewModel.failureEvent) { contact ->
            selectionViewModel.bankContact = contact
            selectionViewModel.stateFlow.send(PaySomeoneCoordinator.Screen.AmountInput.INSTANCE)
        }
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)

        val parentInset = insets.bottom
        // Root bottom padding is zeroed so the inset is not applied twice. The list gets its base
        // padding plus the inset, and the fake navigation bar's height is set to exactly the
        // inset.
        fragmentView.setPadding(fragmentView.paddingLeft, fragmentView.paddingTop, fragmentView.paddingRight, 0)
        recyclerView?.run {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding + parentInset)
        }
        fakeNavigationBar?.run {
            updateLayoutParams<ViewGroup.LayoutParams> { height = parentInset }
        }
    }

    private companion object {
        private const val DEFAULT_VALUE = 0
    }
}
