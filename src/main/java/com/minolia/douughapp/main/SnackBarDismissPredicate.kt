/*
 * Returns true for a null spec or one not marked persistent, and false only for persistent specs.
 */
package com.minolia.douughapp.main

import app.sdk.SnackBarSpec

object SnackBarDismissPredicate : Function1<Any?, Boolean> {
    override fun invoke(snackBar: Any?): Boolean {
        val snackBarSpec = snackBar as SnackBarSpec?
        return !(snackBarSpec?.isPersistent ?: false)
    }
}
