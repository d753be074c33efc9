/*
 * Turns every upstream value into dialog data for the downstream collector: a non-null value
 * becomes a prompt built from four strings looked up through the view model, while null passes on
 * as null.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class SalaryPromptCollector<T>(
    @JvmField val collector: FlowCollector<PromptDialogData?>,
    @JvmField val viewModel: HomeTabViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val dialogData = if (value != null) {
            PromptDialogData(
                viewModel.getStringRes(R.string.autopilot),
                viewModel.getStringRes(R.string.home_tab_new_salary_prompt_message),
                viewModel.getStringRes(R.string.home_tab_new_salary_prompt_positive_button),
                viewModel.getStringRes(R.string.home_tab_new_salary_prompt_negative_button)
            )
        } else null
        collector.emit(dialogData)
    }
}
