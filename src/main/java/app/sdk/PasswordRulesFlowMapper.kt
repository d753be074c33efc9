/*
 * Maps a flow of optional passwords to a flow of rule-check lists: collecting the mapper collects
 * upstream and, for each password, emits one check per entry of the view model's passwordRules, in
 * that order.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class PasswordRulesFlowMapper(
    private val upstream: Flow<Password?>,
    private val rules: CreateAccountPasswordViewModel,
) : Flow<List<PasswordValidationCheck>> {
    /**
     * Each collect call starts its own upstream collection with a fresh collector.
     */
    public override suspend fun collect(collector: FlowCollector<List<PasswordValidationCheck>>) {
        upstream.collect(PasswordRulesCollector(collector, rules))
    }
}

/**
 * Checks each password rule against the emitted password; a missing password fails every rule.
 */
public class PasswordRulesCollector(
    private val downstream: FlowCollector<List<PasswordValidationCheck>>,
    private val rules: CreateAccountPasswordViewModel,
) : FlowCollector<Password?> {
    override suspend fun emit(value: Password?) {
        downstream.emit(
            rules.passwordRules.map { rule ->
                PasswordValidationCheck(rule.displayText, value != null && rule.isMetBy(value))
            }
        )
    }
}
