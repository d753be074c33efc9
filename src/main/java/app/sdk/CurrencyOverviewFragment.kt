/*
 * Bottom sheet offering two currency choices, AUD and USD, each row showing the currency's short
 * name and its full name. Tapping a row passes that currency to currencySelectedListener, if one
 * is set, and then dismisses the sheet. The fullName extension looks the ISO code up in
 * java.util.Currency and renders its US English display name, so a code that class does not know
 * makes getInstance throw.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R

class CurrencyOverviewFragment : BaseBottomSheetFragment() {
    /**
     * When null, a tap only dismisses the sheet and no selection is reported.
     */
    var currencySelectedListener: ((Currency) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.frag_stocks_jar_overview_currency, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val audSection = view.findViewById<View>(R.id.aud_section)
        val audShortName = view.findViewById<TextView>(R.id.aud_short_name)
        val audFullName = view.findViewById<TextView>(R.id.aud_full_name)

        val usdSection = view.findViewById<View>(R.id.usd_section)
        val usdShortName = view.findViewById<TextView>(R.id.usd_short_name)
        val usdFullName = view.findViewById<TextView>(R.id.usd_full_name)

        // Reports the choice first, then dismisses the sheet.
        audSection.setOnClickListener {
            currencySelectedListener?.invoke(Currencies.AUD)
            dismiss()
        }
        audShortName.text = Currencies.AUD.shortName
        audFullName.text = Currencies.AUD.fullName

        // Same order as the AUD row: report the choice, then dismiss.
        usdSection.setOnClickListener {
            currencySelectedListener?.invoke(Currencies.USD)
            dismiss()
        }
        usdShortName.text = Currencies.USD.shortName
        usdFullName.text = Currencies.USD.fullName
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

/** The currency's name as the currency sheet shows it, e.g. Australian Dollar. */
val Currency.fullName: String get() = java.util.Currency.getInstance(code).getDisplayName(java.util.Locale.US)
