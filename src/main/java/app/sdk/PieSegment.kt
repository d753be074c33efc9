package app.sdk

/** One slice of a PieChartView: its share (any scale; the chart normalises) and colour. */
data class PieSegment(val value: Float, val color: Int)
