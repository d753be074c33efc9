/*
 * Shows a help screen of five collapsible sections, each a TextView header with a content view
 * below it. A tap on a header only calls a section-specific method on the view model; the fragment
 * never toggles a section itself. Expansion state comes back through five Boolean flows, each
 * bound to one header and content pair, and updateSectionExpansion redraws that pair from each
 * value. The view model is started in onStart and stopped in onStop, so it runs only between those
 * two callbacks.
 */
package app.sdk

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DepositSweeperHelpFragment : BaseFragment() {
    /**
     * Created on first access without synchronization, which holds as long as it is only touched
     * from the main thread, where the lifecycle callbacks and click listeners run.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AutopilotDepositsHelpViewModel> {
            // requireArguments throws if the fragment was created without a Bundle; a missing key
            // reads as false through the default of Bundle.getBoolean.
            parametersOf(requireArguments().getBoolean("show_salary_sweeper_expanded"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_deposit_sweeper_help, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, the reverse of onStart, where super runs first.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val sectionDebitCards = view.findViewById<TextView>(R.id.section_debit_cards)
        val sectionBankAccounts = view.findViewById<TextView>(R.id.section_bank_accounts)
        val sectionPreviousDeposits = view.findViewById<TextView>(R.id.section_previous_deposits)
        val sectionOtherSources = view.findViewById<TextView>(R.id.section_other_sources)
        val sectionSalary = view.findViewById<TextView>(R.id.section_salary)
        val sectionContentDebitCards = view.findViewById<View>(R.id.section_content_debit_cards)
        val sectionContentBankAccounts = view.findViewById<View>(R.id.section_content_bank_accounts)
        val sectionContentPreviousDeposits = view.findViewById<View>(R.id.section_content_previous_deposits)
        val sectionContentOtherSources = view.findViewById<View>(R.id.section_content_other_sources)
        val sectionContentSalary = view.findViewById<View>(R.id.section_content_salary)

        // The previous deposits header is given primary_green while the other four get textColor1,
        // each resolved against the current context.
        TextViewHelper.applyColor(sectionDebitCards, Colors.getColor(requireContext(), R.color.textColor1))
        TextViewHelper.applyColor(sectionBankAccounts, Colors.getColor(requireContext(), R.color.textColor1))
        TextViewHelper.applyColor(sectionPreviousDeposits, Colors.getColor(requireContext(), R.color.primary_green))
        TextViewHelper.applyColor(sectionOtherSources, Colors.getColor(requireContext(), R.color.textColor1))
        TextViewHelper.applyColor(sectionSalary, Colors.getColor(requireContext(), R.color.textColor1))

        // The header's navigation control goes through the base class back handling rather than
        // the view model.
        view.findViewById<PageHeaderView>(R.id.page_header)
            .setNavigationClickListener {
                handleBackPress()
            }

        // Clicks only report to the view model; what the screen shows changes when the matching
        // flow below emits.
        sectionDebitCards.setOnClickListener {
            viewModel.sectionDebitCardsClicked()
        }

        sectionBankAccounts.setOnClickListener {
            viewModel.sectionBankAccountsClicked()
        }

        sectionPreviousDeposits.setOnClickListener {
            viewModel.sectionPreviousDepositsClicked()
        }

        sectionOtherSources.setOnClickListener {
            viewModel.sectionOtherSourcesClicked()
        }

        sectionSalary.setOnClickListener {
            viewModel.sectionSalaryClicked()
        }

        // Each flow drives exactly one section: enabled to debit cards, shown to bank accounts,
        // dismissed to previous deposits, confirmed to other sources and logged to salary.
        OrbitCore.collect(this, viewModel.enabled) {
            updateSectionExpansion(
                sectionDebitCards,
                sectionContentDebitCards,
                it
            )
        }

        OrbitCore.collect(this, viewModel.shown) {
            updateSectionExpansion(
                sectionBankAccounts,
                sectionContentBankAccounts,
                it
            )
        }

        OrbitCore.collect(this, viewModel.dismissed) {
            updateSectionExpansion(
                sectionPreviousDeposits,
                sectionContentPreviousDeposits,
                it
            )
        }

        OrbitCore.collect(this, viewModel.confirmed) {
            updateSectionExpansion(
                sectionOtherSources,
                sectionContentOtherSources,
                it
            )
        }

        OrbitCore.collect(this, viewModel.logged) {
            updateSectionExpansion(
                sectionSalary,
                sectionContentSalary,
                it
            )
        }

    }

    // Swaps the header's end dropdown icon and shows or hides the section content
    private fun updateSectionExpansion(
        sectionHeader: TextView,
        sectionContent: View,
        expanded: Boolean
    ) {
        with(requireContext()) {
            // For example, expanded true picks the collapse icon and makes the content VISIBLE,
            // while false picks the plain dropdown and sets GONE, so the content takes no space.
            val icon = Drawables.getDrawable(
                this,
                if (expanded) R.drawable.ic_inline_dropdown_collapse else R.drawable.ic_inline_dropdown
            )?.mutate()?.apply {
                // SRC_IN keeps the icon's shape and paints all of it in divider1.
                setColorFilter(
                    PorterDuffColorFilter(
                        Colors.getColor(this@with, R.color.divider1),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
            // The array holds start, top, end and bottom; the other three are passed back
            // unchanged, so only the end icon is replaced.
            val compoundDrawablesRelative = sectionHeader.compoundDrawablesRelative
            sectionHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(
                compoundDrawablesRelative.getOrNull(0),
                compoundDrawablesRelative.getOrNull(1),
                icon,
                compoundDrawablesRelative.getOrNull(3)
            )
        }
        sectionContent.visibility = if (expanded) View.VISIBLE else View.GONE
    }
}
