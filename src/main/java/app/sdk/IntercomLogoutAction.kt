/*
 * Logs the Intercom client out only for a non-null argument.
 */
package app.sdk

import io.intercom.android.sdk.Intercom

class IntercomLogoutAction : Function1<UserIdentityManager?, Unit> {
    override fun invoke(p1: UserIdentityManager?) { if (p1 != null) Intercom.client().logout() }
}
