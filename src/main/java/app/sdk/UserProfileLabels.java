package app.sdk;

import android.content.ContextWrapper;
import com.minolia.douughapp.R;
import kotlin.NoWhenBranchMatchedException;

/** The labels of the user's employment status and income source. */
public final class UserProfileLabels {
    /**
     * Labels are chosen by ordinal, so reordering EmploymentStatus constants silently changes the
     * label each one gets. An ordinal above 5 throws.
     */
    public static final String employmentStatusLabel(EmploymentStatus employmentStatus, ContextWrapper contextWrapper) {
        String string;
        int ordinal = employmentStatus.ordinal();
        if (ordinal == 0) {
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
            if (ordinal != 5) {
                throw new NoWhenBranchMatchedException();
            }
            string = contextWrapper.getString(R.string.user_employment_status_employed);
        }
        return string;
    }

    /**
     * Also matched by ordinal: 0 other, 1 investments, 2 pension, 3 benefits, 4 dividends, 5
     * salary. Any other ordinal throws.
     */
    public static final String incomeSourceLabel(IncomeSource incomeSource, ContextWrapper contextWrapper) {
        String string;
        int ordinal = incomeSource.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        string = contextWrapper.getString(R.string.user_income_source_benefits);
                    } else if (ordinal == 4) {
                        string = contextWrapper.getString(R.string.user_income_source_dividends);
                    } else {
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
        return string;
    }
}
