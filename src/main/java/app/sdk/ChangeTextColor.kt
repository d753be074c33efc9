package app.sdk

import android.widget.TextView
import com.minolia.douughapp.R

/** Colours a change: red when it fell, green when it rose, the plain text colour when flat. */
infix fun TextView.setChangeTextColor(direction: Int) {
    setTextColor(context.getColor(if (direction < 0) R.color.primary_red else if (direction > 0) R.color.primary_green else R.color.textColor1))
}
