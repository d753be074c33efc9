/*
 * Builds a focusable search view whose background switches between a focused and an unfocused
 * drawable each time its query text field gains or loses focus. The constructor registers the
 * listener, and the companion function does the switch.
 */
package com.plaid.internal.core.plaidstyleutils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SearchView
import com.plaid.link.R

class PlaidSearchView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SearchView(context, attrs, defStyleAttr) {

    init {
        // Both flags are set so the view can take focus from touch as well as from keys or code.
        isFocusable = true
        isFocusableInTouchMode = true
        setOnQueryTextFocusChangeListener {
            view, hasFocus ->
                onQueryFocusChanged(this, view, hasFocus)
        }
    }

    companion object {
        internal fun onQueryFocusChanged(
            searchView: PlaidSearchView,
            view: View,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                searchView.setBackgroundResource(R.drawable.plaid_search_focused_background)
            } else {
                searchView.setBackgroundResource(R.drawable.plaid_search_background)
            }
        }
    }
}
