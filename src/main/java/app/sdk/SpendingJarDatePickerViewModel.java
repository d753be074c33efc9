/*
 * Backs a month picker. It lazily builds a list of the past 84 months, starting from the current
 * month on the injected clock, with year headers, and marks the month that matches the preselected
 * date. The list is built the first time monthItems is read and is not rebuilt, so it reflects the
 * clock at that moment. Tapped dates are emitted on an event channel that is exposed as months.
 */
package app.sdk;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.time.Clock;
import java.time.LocalDate;
import java.time.Month;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SpendingJarDatePickerViewModel extends BaseViewModel {
    public final Clock clock;
    public final LocalDate preselectedDate;
    /**
     * Both channel fields refer to the same object; onDateClicked emits through this one.
     */
    public final EventChannel<LocalDate> mutableMonths;
    public final EventChannel<LocalDate> months;
    public final Lazy<List<CalendarItem>> monthItems;

    public SpendingJarDatePickerViewModel(Application application, Logger4 logger4, Clock clock, LocalDate localDate) {
        super(application, logger4);
        LocalDate localDate2 = localDate;
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger4, "logger");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(localDate2, "preselectedDate");
        this.clock = clock;
        this.preselectedDate = localDate2;
        EventChannel<LocalDate> createChannel = FlowFieldUtils.createChannel();
        this.mutableMonths = createChannel;
        this.months = createChannel;
        final class MonthItemsFunction extends Lambda implements Function0 {
            public MonthItemsFunction() {
                super(0);
            }

            // Lists the last 84 months, newest first, with a year header before each new year
            @Override
            public final Object invoke() {
                ArrayList list = new ArrayList<>();
                SpendingJarDatePickerViewModel viewModel = SpendingJarDatePickerViewModel.this;
                LocalDate candidate = LocalDate.now(viewModel.clock);
                LocalDate previous = null;
                int i = 0;
                while (i < 84) {
                    // The first item always gets a header, and a new header appears each time
                    // stepping back crosses into an earlier year. Since 84 months span seven or
                    // eight calendar years, the list holds seven headers when starting in December
                    // and eight when starting in January.
                    if (previous == null || candidate.getYear() != previous.getYear()) {
                        int year = candidate.getYear();
                        list.add(new CalendarItem.YearHeader(year));
                    }
                    Context context = viewModel.getContext();
                    Month month = candidate.getMonth();
                    Intrinsics.checkNotNullExpressionValue(month, "candidate.month");
                    String label = MonthLabels.getMonthLabel((ContextWrapper) context, month);
                    Month candidateMonth = candidate.getMonth();
                    LocalDate preselected = viewModel.preselectedDate;
                    // Only year and month are compared and the day is ignored, so at most one item
                    // is selected. None is selected when the preselected month is in the future or
                    // more than 84 months back.
                    boolean selected = candidateMonth == preselected.getMonth() && candidate.getYear() == preselected.getYear();
                    list.add(new CalendarItem.Month(label, candidate, selected));
                    // minusMonths clamps the day to the shorter month, and the lower day then
                    // sticks: 31 March becomes 29 February and then 29 January. Each item's date
                    // keeps that clamped day.
                    LocalDate next = candidate.minusMonths(1L);
                    Intrinsics.checkNotNullExpressionValue(next, "candidate.minusMonths(1)");
                    i++;
                    previous = candidate;
                    candidate = next;
                }
                return list;
            }
        }

        this.monthItems = LazyKt.lazy(new MonthItemsFunction());
    }

    /** A tapped month: the sheet hands it on and closes. */
    public final void onDateClicked(LocalDate date) {
        mutableMonths.tryEmit(date);
    }

    @Override
    public final String getScreenName() {
        return "spending_jar_date_picker";
    }
}
