/*
 * After a 300 ms pause, tells the picker to select the primary entry with no argument.
 */
package app.sdk
import kotlinx.coroutines.delay

suspend fun AuFundAccountAmountInputViewModel.notifyAccountAdded() {
    delay(300)
    pickerSelection.value = SelectionAction.SELECT_PRIMARY to null
}
