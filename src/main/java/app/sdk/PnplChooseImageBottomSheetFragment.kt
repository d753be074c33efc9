/*
 * Bottom sheet that lists image options and reports the chosen one through imageSelectedCallback,
 * then dismisses itself. The current image and an optional repayment plan string come from
 * arguments and are passed as Koin parameters to ImagePickerViewModel. The model's icons and
 * selected index are copied into ImagesAdapter once, when the view is created. Clicks go back to
 * the model, and each selectedImage emission closes the sheet.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class PnplChooseImageBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Default that ignores the image, so a sheet shown without a callback still dismisses on
     * selection.
     */
    object EmptyImageCallback : (ImageOption) -> Unit {
        override fun invoke(image: ImageOption) {
        }
    }

    /**
     * Throws IllegalArgumentException if current_image is missing or names no ImageOption
     * constant. repayment_plan may be null.
     */
    private val imageArgs
        get() = requireNotNull(arguments?.getString("current_image")).let {
            return@let parametersOf(ImageOption.valueOf(it),
                arguments?.getString("repayment_plan"))
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_choose_image_bottomsheet, container, false)
    }

    var imageSelectedCallback: (ImageOption) -> Unit = EmptyImageCallback

    /**
     * The getter reference means arguments are read only when the view model is first created.
     */
    private val viewModelLazy: Lazy<ImagePickerViewModel> = viewModel(parameters = ::imageArgs)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeaderView>(R.id.header)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        header.setNavigationClickListener {
            dismiss()
        }

        val viewModel = viewModelLazy.value
        val adapter = ImagesAdapter(viewModel::onImageClicked)

        recyclerView.adapter = adapter

        (viewModel.categoryIcons.value as List<Int>).let { icons ->
            adapter.items.apply {
                clear()
                addAll(icons)
                adapter.notifyDataSetChanged()
            }
        }

        (viewModel.selectedIndex.value as Int).let { index ->
            val lastIndex = adapter.selectedIndex
            // Both the old and new rows are refreshed, so the previous highlight is redrawn too.
            adapter.selectedIndex = index
            adapter.notifyItemChanged(lastIndex)
            adapter.notifyItemChanged(index)
        }

        (viewModel.selectedImage as Flow<ImageOption>).collectIn(this) {
            imageSelectedCallback(it)
            dismiss()
        }
    }
}

/** The name the pay-later flows (plan creation's display step, the plan details) give the image sheet. */
internal typealias ChooseImageBottomSheet = PnplChooseImageBottomSheetFragment
