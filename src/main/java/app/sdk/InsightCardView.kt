package app.sdk

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/** The card that holds the insights report viewer's pages; taps inside it page through the report (InsightViewerGestureDetectorViewGroup). */
class InsightCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs)
