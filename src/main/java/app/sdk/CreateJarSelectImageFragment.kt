/*
 * Shows a grid of jar images as one step of a jar-creation flow whose shared state lives in the
 * parent fragment's CreateJarViewModel. Its own view model is built from that parent state plus
 * fragment arguments. Image clicks go to that view model, and its flows drive the header, primary
 * button, cancel button, loading dialog and error dialog. When an image is selected, the choice is
 * written back to the parent and the parent is told where to go next. onStart and onStop bracket
 * the view model's active period.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel as sharedKoinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import mdi.sdk.CreateJarViewModel

class CreateJarSelectImageFragment : Fragment() {

    private val sharedViewModel by activityViewModels<FundAccountViewModel>()

    /**
     * Scoped to the parent fragment so every step of the flow shares one instance;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val jarViewModel by viewModel<CreateJarViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Built lazily on first access, so the parent's index, stage and details are read at that
     * moment. The argument string must match an ImageOption constant name or valueOf throws. A
     * missing flag or missing arguments yield false.
     */
    val createViewModel by viewModel<CreateJarSelectImageViewModel> {
        parametersOf(
            jarViewModel.portfolioIndex,
            jarViewModel.stage,
            jarViewModel.jarDetails,
            arguments?.getString("preselected_image_type")?.let { ImageOption.valueOf(it) },
            arguments?.getBoolean("is_from_summary", false) == true
        )
    }

    private val fragmentHelper = BottomSheetHost(this)

    private val resultLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_create_jar_select_image, container, false)
    }

    companion object {
        const val ZERO_INDEX = 0
    }

    override fun onResume() {
        // Runs on every resume, so returning to this step puts the image last stored in the parent
        // back into imageFlow.
        jarViewModel.preselectedImage?.let {
            createViewModel.imageFlow.value = it
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        createViewModel.onViewStarted()
    }

    override fun onStop() {
        createViewModel.onViewStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val primaryButton = view.findViewById<PrimaryButton>(R.id.primary_button)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val cancelButton = view.findViewById<View>(R.id.cancel)
        val viewModel = createViewModel

        // The flag is true when editing, or when isNestedInBackStack returns false.
        HeaderBinder.bind(pageHeader, this, viewModel.isEditing || !isNestedInBackStack())
        cancelButton.setOnClickListener { jarViewModel.back() }
        val adapter = JarImageSelectAdapter(viewModel::onJarImageClicked)
        // Three columns, so nine options fill three rows.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = adapter
        AppBarHelper.attachToScroll(pageHeader, recyclerView)


        primaryButton.setOnClickListener {
            createViewModel.onPrimaryButtonClicked()
        }

        // Each emission replaces the whole list and redraws every cell; there is no item-level
        // diffing.
        collectWithLifecycle(viewModel.imageOptionsFlow) { jarImages ->
            adapter.items.clear()
            adapter.items.addAll(jarImages)
            adapter.notifyDataSetChanged()
        }
        collectWithLifecycle(viewModel.showNext.value) {
            primaryButton.text = it
        }

        collectWithLifecycle(viewModel.isNextEnabled) {
            primaryButton.isEnabled = it
        }

        collectWithLifecycle(viewModel.errorMessageFlow.value) {
            pageHeader.setTitle(it)
        }

        collectWithLifecycle(viewModel.imageProgressFlow) {
            pageHeader.setProgressBarPercentage(it)
        }


        collectWithLifecycle(viewModel.selectedImageFlow.value) {
            pageHeader.setProgressBarVisible(it)
        }


        collectWithLifecycle(viewModel.uiState.value) {
            // isInvisible keeps the button's layout space while hiding it, so the layout does not
            // shift when the state flips.
            cancelButton.isInvisible = !it
        }


        // One dialog is created per view and reused; isLoading only toggles it.
        val loadingDialog = LoadingDialog.create(this)
        collectWithLifecycle(viewModel.isLoading) {
            if (it) {
                loadingDialog.show()
            } else {
                loadingDialog.hide()
            }
        }

        collectWithLifecycle(viewModel.errorDialogFlow) {
            resultLauncher.show(it, false)
        }

        // The image is stored in the parent before navigating, which is what the onResume restore
        // relies on. Editing takes priority. Otherwise portfolio index 2 closes the flow. Any
        // other index goes by stage: PORTFOLIO emits PortfolioJarInvestingExperience(false), and
        // every other stage emits Back. For example, index 0 with stage PORTFOLIO emits the
        // portfolio event.
        collectWithLifecycle(viewModel.imageSelectedFlow) {
            jarViewModel.run {
                preselectedImage = it
                val editing = createViewModel.isEditing
                when {
                    editing -> navEvents.sendUnit()
                    else -> {
                        when (portfolioIndex) {
                            2 -> close()
                            else -> {
                                when (stage) {
                                    CreateJarType.PORTFOLIO -> events.tryEmit(
                                        CreateJarViewModel.UiEvent.PortfolioJarInvestingExperience(
                                            false
                                        )
                                    )

                                    else -> events.tryEmit(CreateJarViewModel.UiEvent.Back.INSTANCE)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

}
