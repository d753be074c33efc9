/*
 * Supplies the current process id as a decimal string on every invoke.
 */
package com.minolia.douughapp.main

import android.os.Process

object PidProvider : Function0<String> {
    override fun invoke(): String {
        return Process.myPid().toString()
    }
}
