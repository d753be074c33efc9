/*
 * Exposes an ApprovedSignUpFlow as a string flow, passing each approved sign-up's personalDetails
 * downstream in order; nothing upstream runs until collect is called.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PersonalDetailsFlow(private val upstream: ApprovedSignUpFlow): Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    val mappingCollector = object : FlowCollector<ApprovedSignUp> {
      override suspend fun emit(value: ApprovedSignUp) {
        collector.emit(value.personalDetails)
      }
    }
    upstream.collect(mappingCollector)
  }
}
