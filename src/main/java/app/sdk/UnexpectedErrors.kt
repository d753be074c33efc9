package app.sdk

import android.telephony.PhoneNumberUtils
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import java.util.Locale

/** A failure the screen can't explain: the activity shows it as a snack bar. */
fun Fragment.showUnexpectedError(error: Exception, messages: FundAccountViewModel) =
    messages.postMessage(error.message ?: getString(R.string.home_notice_error))

/** A saved number (+61412345678) as its country writes it. */
fun formatPhoneNumber(number: String): String =
    PhoneNumberUtils.formatNumber(number, Locale.getDefault().country) ?: number
