package com.minolia.douughapp.widget.chart.arc

/** A part of an [ArcChartView]'s arc: its share of the sweep and how it is painted. Equal lists leave the chart as it is. */
sealed class Segment {
    abstract fun weight(): Float

    /** Painted in its own colour. */
    data class SolidSegment(private val weight: Float, val color: Int) : Segment() {
        override fun weight() = weight
    }

    /** Painted with the chart's solid paint. */
    data class PacificSegment(private val weight: Float) : Segment() {
        override fun weight() = weight
    }

    /** Painted with the chart's gradient. */
    data class AtlanticSegment(private val weight: Float) : Segment() {
        override fun weight() = weight
    }
}
