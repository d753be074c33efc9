package app.sdk

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R

/** The AU spending overview's month picker: the US overview's [MonthPickerBottomSheet]. */
typealias DateFilterDialog = MonthPickerBottomSheet

/** What an account information sheet of the AU spending overview explains. */
object AccountInfoState {
    enum class Kind(val titleRes: Int, val descriptionRes: Int) {
        OVERDUE(R.string.au_spending_overview_overdue_info_title, R.string.au_spending_overview_overdue_info_description),
        SPEND_JAR(R.string.au_spending_overview_balance_info_title, R.string.au_spending_overview_spend_jar_info_description),
    }
}

/** An information sheet of the AU spending overview: a title and a text with one value (an amount) put in. */
class AccountInfoSheet : BaseBottomSheetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_informational_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        view.findViewById<TextView>(R.id.title).setText(arguments.getInt("title_res"))
        view.findViewById<TextView>(R.id.description).text =
            TextUtils.expandTemplate(getString(arguments.getInt("description_res")), arguments.getCharSequence("value") ?: "")
        view.findViewById<TextView>(R.id.button_positive).apply {
            setText(R.string.got_it)
            setOnClickListener { dismiss() }
        }
        view.findViewById<View>(R.id.button_negative).visibility = View.GONE
    }

    companion object {
        fun newInstance(kind: AccountInfoState.Kind, info: CharSequence) = create(kind.titleRes, kind.descriptionRes, info)

        fun create(titleRes: Int, descriptionRes: Int, value: CharSequence) = AccountInfoSheet().apply {
            arguments = Bundle().apply {
                putInt("title_res", titleRes)
                putInt("description_res", descriptionRes)
                putCharSequence("value", value)
            }
        }
    }
}

/** The Spot Me (pay later) offer: the limit the user can spend beyond the balance. */
object SpotMeOfferSheet {
    fun newInstance(offer: CharSequence): AccountInfoSheet =
        AccountInfoSheet.create(R.string.au_spending_overview_spot_me_offer_title, R.string.au_spending_overview_spot_me_offer_description, offer)
}

/** Offers a tutorial: continuing hands on to [onContinue]; the other button only closes the sheet. */
class TutorialPromptSheet : BaseBottomSheetFragment() {
    var onContinue: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_informational_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).setText(R.string.au_spending_overview_tutorial_prompt_title)
        view.findViewById<TextView>(R.id.description).setText(R.string.au_spending_overview_tutorial_prompt_description)
        view.findViewById<TextView>(R.id.button_positive).apply {
            setText(R.string.au_spending_overview_tutorial_prompt_continue)
            setOnClickListener {
                dismiss()
                onContinue?.invoke()
            }
        }
        view.findViewById<TextView>(R.id.button_negative).apply {
            setText(R.string.au_spending_overview_tutorial_prompt_skip)
            setOnClickListener { dismiss() }
        }
    }
}
