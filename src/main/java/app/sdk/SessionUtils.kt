package app.sdk

/** The open user session's activation step and user, read and replaced through [SessionManager]. */
object SessionUtils {
    /** The activation step of the open user session, or null when no user session is open. */
    @JvmStatic
    fun getActivationStep(sessionManager: SessionManager): ActivationStep? =
        (sessionManager.currentSession() as? UserSession)?.activationProgressStep

    /** Moves the open user session to [step]; other session states are left as they are. */
    @JvmStatic
    fun setActivationStep(sessionManager: SessionManager, step: ActivationStep) {
        val session = sessionManager.currentSession() as? UserSession ?: return
        sessionManager.updateSession(step, session.user, session.hasSetAppLock)
    }

    /** Keeps [user], with the agreements just accepted, in the open user session. */
    @JvmStatic
    fun storeAgreement(sessionManager: SessionManager, user: AgreementState) {
        val session = sessionManager.currentSession() as? UserSession ?: return
        sessionManager.updateSession(session.activationProgressStep, user, session.hasSetAppLock)
    }
}
