package app.sdk

import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart

/** The price charts' look: a bare line over the screen's own background, the value range set per data. */
object ChartStyler {
    fun style(chart: LineChart) {
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.isHapticFeedbackEnabled = true
    }
}
