/*
 * Turns employment status, income source and occupation values into localized text. Each function
 * reads the constant's ordinal, maps it to a string resource and loads that resource through the
 * given context. The functions share no state and can be called in any order. Each one depends on
 * the declaration order of its enum, so a reordered constant silently gets another constant's
 * label. An ordinal with no branch, such as one for a newly added constant, ends in
 * NoWhenBranchMatchedException instead of a fallback label.
 */
package app.sdk;

import android.content.ContextWrapper;
import com.minolia.douughapp.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/** The labels of the user's employment status and income source. */
public final class UserProfileLabels {
    /**
     * Six branches cover ordinals 0 to 5; for example, the constant at ordinal 3 yields the
     * student label. A null status throws NullPointerException at the ordinal call.
     */
    public static final String employmentStatusLabel(EmploymentStatus employmentStatus, ContextWrapper contextWrapper) {
        String string;
        int ordinal = employmentStatus.ordinal();
        if (ordinal == 0) {
            // Ordinal 0 is tested first; every label comes from the wrapper's getString, which
            // reads the app's string resources.
            string = contextWrapper.getString(R.string.user_employment_status_home_maker);
        } else if (ordinal == 1) {
            string = contextWrapper.getString(R.string.user_employment_status_retired);
        } else if (ordinal == 2) {
            string = contextWrapper.getString(R.string.user_employment_status_unemployed);
        } else if (ordinal == 3) {
            string = contextWrapper.getString(R.string.user_employment_status_student);
        } else if (ordinal == 4) {
            string = contextWrapper.getString(R.string.user_employment_status_self_employed);
        } else {
            // Reached only for ordinals above 4; any value other than 5 has no label and throws.
            if (ordinal != 5) {
                throw new NoWhenBranchMatchedException();
            }
            // Ordinal 5 gives the employed label, the last one this function knows.
            string = contextWrapper.getString(R.string.user_employment_status_employed);
        }
        return string;
    }

    /**
     * Uses the same ordinal lookup, written as nested negative tests. Ordinal 0 returns the
     * "other" label at once, 1 gives investments and 2 gives pension. Ordinals 3 to 5 give
     * benefits, dividends and salary.
     */
    public static final String incomeSourceLabel(IncomeSource incomeSource, ContextWrapper contextWrapper) {
        String string;
        // As above, a null incomeSource fails here with NullPointerException.
        int ordinal = incomeSource.ordinal();
        // Each nested test peels off one ordinal; ordinal 2, for example, passes the first two
        // checks and lands on the pension branch further down.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        string = contextWrapper.getString(R.string.user_income_source_benefits);
                    } else if (ordinal == 4) {
                        string = contextWrapper.getString(R.string.user_income_source_dividends);
                    } else {
                        // Ordinal 5 is the last mapped value; 6 or more throws.
                        if (ordinal != 5) {
                            throw new NoWhenBranchMatchedException();
                        }
                        string = contextWrapper.getString(R.string.user_income_source_salary);
                    }
                } else {
                    string = contextWrapper.getString(R.string.user_income_source_pension);
                }
            } else {
                string = contextWrapper.getString(R.string.user_income_source_investments);
            }
        } else {
            string = contextWrapper.getString(R.string.user_income_source_other);
        }
        // Every path that does not throw assigns string exactly once, so it is never unset here.
        return string;
    }

    /**
     * Maps 89 occupations, ordinals 0 to 88, to resource ids first and loads the string once after
     * the switch. The two functions above instead load the string inside each branch.
     */
    public static final String occupationLabel(Occupation occupation, ContextWrapper context) {
        // Fails at once on a null occupation, reporting the parameter under the name "<this>",
        // before the switch reads its ordinal.
        Intrinsics.checkNotNullParameter(occupation, "<this>");
        int res;
        // Case labels must stay in step with Occupation's declaration order. Inserting one
        // constant at the front would move the former ordinal-0 constant to 1, so it would show
        // the actuary label instead of the accountant one.
        switch (occupation.ordinal()) {
            // Case 0 is the first constant, and each later case is one position on, with none
            // skipped between 0 and 88.
            case 0 -> res = R.string.portfolio_profile_occupation_accountant;
            case 1 -> res = R.string.portfolio_profile_occupation_actuary;
            case 2 -> res = R.string.portfolio_profile_occupation_adjuster;
            case 3 -> res = R.string.portfolio_profile_occupation_administrator;
            case 4 -> res = R.string.portfolio_profile_occupation_advertiser;
            case 5 -> res = R.string.portfolio_profile_occupation_agent;
            case 6 -> res = R.string.portfolio_profile_occupation_atc;
            case 7 -> res = R.string.portfolio_profile_occupation_ambassador;
            case 8 -> res = R.string.portfolio_profile_occupation_analyst;
            case 9 -> res = R.string.portfolio_profile_occupation_appraiser;
            case 10 -> res = R.string.portfolio_profile_occupation_architect;
            case 11 -> res = R.string.portfolio_profile_occupation_artist;
            case 12 -> res = R.string.portfolio_profile_occupation_assistant;
            case 13 -> res = R.string.portfolio_profile_occupation_athlete;
            case 14 -> res = R.string.portfolio_profile_occupation_attendant;
            case 15 -> res = R.string.portfolio_profile_occupation_attorney;
            case 16 -> res = R.string.portfolio_profile_occupation_auctioneer;
            case 17 -> res = R.string.portfolio_profile_occupation_auditor;
            case 18 -> res = R.string.portfolio_profile_occupation_barber;
            case 19 -> res = R.string.portfolio_profile_occupation_broker;
            case 20 -> res = R.string.portfolio_profile_occupation_business_exec;
            case 21 -> res = R.string.portfolio_profile_occupation_business_owner;
            case 22 -> res = R.string.portfolio_profile_occupation_caregiver;
            case 23 -> res = R.string.portfolio_profile_occupation_carpenter;
            case 24 -> res = R.string.portfolio_profile_occupation_cashier;
            case 25 -> res = R.string.portfolio_profile_occupation_chef;
            case 26 -> res = R.string.portfolio_profile_occupation_chiropractor;
            case 27 -> res = R.string.portfolio_profile_occupation_civil;
            case 28 -> res = R.string.portfolio_profile_occupation_clergy;
            case 29 -> res = R.string.portfolio_profile_occupation_clerk;
            case 30 -> res = R.string.portfolio_profile_occupation_compliance;
            case 31 -> res = R.string.portfolio_profile_occupation_consultant;
            case 32 -> res = R.string.portfolio_profile_occupation_contractor;
            case 33 -> res = R.string.portfolio_profile_occupation_counselor;
            case 34 -> res = R.string.portfolio_profile_occupation_customer_service;
            case 35 -> res = R.string.portfolio_profile_occupation_dealer;
            case 36 -> res = R.string.portfolio_profile_occupation_developer;
            case 37 -> res = R.string.portfolio_profile_occupation_distributor;
            case 38 -> res = R.string.portfolio_profile_occupation_doctor;
            case 39 -> res = R.string.portfolio_profile_occupation_driver;
            case 40 -> res = R.string.portfolio_profile_occupation_engineer;
            case 41 -> res = R.string.portfolio_profile_occupation_examiner;
            case 42 -> res = R.string.portfolio_profile_occupation_exterminator;
            case 43 -> res = R.string.portfolio_profile_occupation_factory;
            case 44 -> res = R.string.portfolio_profile_occupation_farmer;
            case 45 -> res = R.string.portfolio_profile_occupation_financial;
            case 46 -> res = R.string.portfolio_profile_occupation_fisherman;
            case 47 -> res = R.string.portfolio_profile_occupation_flight;
            case 48 -> res = R.string.portfolio_profile_occupation_hr;
            case 49 -> res = R.string.portfolio_profile_occupation_impex;
            case 50 -> res = R.string.portfolio_profile_occupation_inspector;
            case 51 -> res = R.string.portfolio_profile_occupation_intern;
            case 52 -> res = R.string.portfolio_profile_occupation_investment;
            case 53 -> res = R.string.portfolio_profile_occupation_investor;
            case 54 -> res = R.string.portfolio_profile_occupation_it;
            case 55 -> res = R.string.portfolio_profile_occupation_janitor;
            case 56 -> res = R.string.portfolio_profile_occupation_jeweler;
            case 57 -> res = R.string.portfolio_profile_occupation_laborer;
            case 58 -> res = R.string.portfolio_profile_occupation_landscaper;
            case 59 -> res = R.string.portfolio_profile_occupation_lending;
            case 60 -> res = R.string.portfolio_profile_occupation_manager;
            case 61 -> res = R.string.portfolio_profile_occupation_mechanic;
            case 62 -> res = R.string.portfolio_profile_occupation_military;
            case 63 -> res = R.string.portfolio_profile_occupation_mortician;
            case 64 -> res = R.string.portfolio_profile_occupation_nurse;
            case 65 -> res = R.string.portfolio_profile_occupation_nutritionist;
            case 66 -> res = R.string.portfolio_profile_occupation_office;
            case 67 -> res = R.string.portfolio_profile_occupation_pharmacist;
            case 68 -> res = R.string.portfolio_profile_occupation_physical;
            case 69 -> res = R.string.portfolio_profile_occupation_pilot;
            case 70 -> res = R.string.portfolio_profile_occupation_police;
            case 71 -> res = R.string.portfolio_profile_occupation_politician;
            case 72 -> res = R.string.portfolio_profile_occupation_pm;
            case 73 -> res = R.string.portfolio_profile_occupation_rep;
            case 74 -> res = R.string.portfolio_profile_occupation_researcher;
            case 75 -> res = R.string.portfolio_profile_occupation_sailor;
            case 76 -> res = R.string.portfolio_profile_occupation_sales;
            case 77 -> res = R.string.portfolio_profile_occupation_scientist;
            case 78 -> res = R.string.portfolio_profile_occupation_seamstress;
            case 79 -> res = R.string.portfolio_profile_occupation_security;
            case 80 -> res = R.string.portfolio_profile_occupation_social;
            case 81 -> res = R.string.portfolio_profile_occupation_teacher;
            case 82 -> res = R.string.portfolio_profile_occupation_technician;
            case 83 -> res = R.string.portfolio_profile_occupation_teller;
            case 84 -> res = R.string.portfolio_profile_occupation_tradesperson;
            case 85 -> res = R.string.portfolio_profile_occupation_trainer;
            case 86 -> res = R.string.portfolio_profile_occupation_transporter;
            case 87 -> res = R.string.portfolio_profile_occupation_underwriter;
            case 88 -> res = R.string.portfolio_profile_occupation_writer;
            // Ordinal 89 or higher, meaning Occupation has more constants than this switch
            // handles, throws instead of showing a wrong or empty label.
            default -> throw new NoWhenBranchMatchedException();
        }

        // getString resolves the id against the context's current resources, so the same ordinal
        // yields text in whatever locale that context uses.
        String label = context.getString(res);
        // Checks the platform call's result, so a null string fails here with the given message
        // instead of reaching callers.
        Intrinsics.checkNotNullExpressionValue(label, "context.getString(res)");
        return label;
    }
}
