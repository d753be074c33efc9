/*
 * Builds the coloured subtitle for each sweeper state. It picks a label resource and a colour for
 * the state, colours the label with SpanHelper, and puts that span into the page subtitle
 * template.
 */
package app.sdk

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class SubtitleCollector(
    private val downstream: FlowCollector<CharSequence>,
    private val viewModel: DepositSweeperOverviewViewModel,
) : FlowCollector<SweeperState> {
    override suspend fun emit(value: SweeperState) {
        // Both when expressions cover every SweeperState, so adding a state needs a new branch in
        // each of them.
        val stateDisplay = when (value) {
            SweeperState.INACTIVE -> R.string.salary_sweeper_preferences_state_inactive
            SweeperState.ON -> R.string.salary_sweeper_preferences_state_on
            SweeperState.OFF -> R.string.salary_sweeper_preferences_state_off
        }
        val color = when (value) {
            SweeperState.INACTIVE -> R.color.textColor3
            // ON is green while the view model's sweep flag is set and purple otherwise, while
            // INACTIVE and OFF share the same text colour.
            SweeperState.ON -> if (viewModel.isSweepOn) {
                R.color.primary_green
            } else {
                R.color.primary_purple
            }
            SweeperState.OFF -> R.color.textColor3
        }
        var stateString = viewModel.getStringRes(stateDisplay)
        // TextUtils.expandTemplate replaces ^1 in the template with the coloured label and keeps
        // its span, so the colour survives into the emitted CharSequence.
        downstream.emit(
            TextUtils.expandTemplate(
                viewModel.getStringRes(R.string.salary_sweeper_preferences_page_subtitle_template),
                SpanHelper.colorize(
                    viewModel.getColor(color),
                    SpannableStringBuilder(),
                    stateString,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            )
        )
    }
}
