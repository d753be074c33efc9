/*
 * For each pattern string the flow emits, formats the fixed goalDate with that pattern and writes
 * the text to dateText. Returns only when the flow completes.
 */
package app.sdk

import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

internal suspend fun CreateJarGoalDateViewModel.collectGoalDate(
  dateFlow: Flow<String>,
  goalDate: LocalDate
) {
  dateFlow.collect {
    val formatter =
      DatePatternFormatter.getFormatter(it)
    dateText.value = goalDate.format(formatter)
  }
}
