/*
 * Shows MonthPickerBottomSheet in a Robolectric FragmentActivity, with Koin supplying the app, a
 * logger, a fixed clock and the picker's view model from the app's own definition. It checks the
 * list size against the clock, that the given month's row binds as selected, and that tapping it
 * hands the date to onDateSelected and closes the sheet.
 */
package app.sdk

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.CompositeLogger
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shared month picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedDialogsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The test starts Koin itself, so it is stopped after each test.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun theMonthPickerTicksTheGivenMonthAndHandsOnATappedOneAsItCloses() {
        startKoin {
            modules(module {
                single { app }
                single<Logger2> { CompositeLogger() }
                // The fixed clock decides which month the list counts back from.
                single<Clock> { Clock.fixed(Instant.parse("2024-05-10T09:00:00Z"), ZoneOffset.UTC) }
                // The app's view model definition is invoked with this scope and the parameters
                // Koin passes.
                viewModel { p -> SpendingJarDatePickerViewModelDefinition.INSTANCE.invoke(this, p) as SpendingJarDatePickerViewModel }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: LocalDate? = null
        // The given month and year, plus a callback that records the picked date.
        val sheet = MonthPickerBottomSheet.newInstance(3, 2024).apply { onDateSelected = { picked = it } }
        sheet.showNow(activity.supportFragmentManager, null)

        val list = sheet.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as MonthPickerAdapter
        // Seven years of months back from the clock's month, each year with its header.
        assertEquals(84 + 8, adapter.itemCount)
        // The given month's item carries the same day of month as the fixed clock.
        val march = adapter.items.indexOfFirst { it is CalendarItem.Month && it.date == LocalDate.of(2024, 3, 10) }
        // A holder is created and bound by hand for that position rather than read from the list.
        val row = adapter.onCreateViewHolder(list, adapter.getItemViewType(march))
        adapter.onBindViewHolder(row, march)
        assertTrue((row.itemView as TextView).isSelected)

        // The tap is handled on the main looper, so idle() runs it before the checks.
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LocalDate.of(2024, 3, 10), picked)
        // The sheet dismissed itself after handing on the date.
        assertFalse(sheet.isAdded)
    }
}
