/*
 * Date-picking screen for the autopilot schedule. Fragment arguments seed
 * AutopilotScheduleViewModel, and calendar taps go to it; its title, date and formatted text flow
 * back into the header, calendar and label. Each validation it emits is handed to the
 * InstrumentSelectionViewModel.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import java.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The AU autopilot's first or next investment date, opened by its root's EditNextInvestment ("initial_setup", and
 * "current_value" as an epoch day, Long.MIN_VALUE for none): the date picked on the calendar goes to the plan at Next.
 */
class AutopilotEditNextInvestmentFragment : BaseFragment() {

    private val coordinator: InstrumentSelectionViewModel by polarisViewModel()

    private val dateViewModel: AutopilotScheduleViewModel by viewModel {
        // Long.MIN_VALUE is both the read default and the no-date marker, so a missing key and an
        // explicit none both become a null date.
        val epochDay = requireArguments().getLong("current_value", Long.MIN_VALUE)
        // Positional parameters: the Boolean first, then the optional LocalDate; the schedule view
        // model's definition must read them in that order.
        parametersOf(requireArguments().getBoolean("initial_setup"), if (epochDay == Long.MIN_VALUE) null else LocalDate.ofEpochDay(epochDay))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_au_autopilot_edit_next_investment, container, false)

    override fun onStart() {
        super.onStart()
        // start runs each time the fragment reaches onStart, not only on first creation.
        dateViewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header: PageHeaderView = view.findViewById(R.id.page_header)
        val dateValue: TextView = view.findViewById(R.id.value_date)
        val calendar: CalendarView = view.findViewById(R.id.calendar)

        header.setNavigationClickListener { handleBackPress() }
        // minDate is read once from the current value, so later changes are not applied to the
        // calendar.
        calendar.minDate = dateViewModel.minDate.value
        // CalendarView months are zero-based and LocalDate's are one-based, hence month + 1: a
        // callback month of 0 becomes month 1.
        calendar.setOnDateChangeListener { _, year, month, day -> dateViewModel.onDateSelected(LocalDate.of(year, month + 1, day)) }
        view.findViewById<View>(R.id.next_button).setOnClickListener { dateViewModel.onNextClicked() }

        observe(dateViewModel.title) { header.setTitle(it) }
        observe(dateViewModel.dateMillis) { calendar.date = it }
        observe(dateViewModel.dateValue) { dateValue.text = it }
        // Each validation value the schedule view model emits is written straight to the
        // coordinator.
        observe(dateViewModel.validation) { coordinator.setNextInvestmentDate(it) }
    }
}
