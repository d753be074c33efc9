/*
 * Each invoke creates a new Task asking the activity's TapAndPay client whether the request's card
 * is already tokenized.
 */
package com.minolia.douughapp.main

import com.google.android.gms.tasks.Task
import app.sdk.GooglePayCardTokenRequest

class TokenizedCheckTaskFactory(private val activity: MainActivity, private val request: GooglePayCardTokenRequest) : Function0<Task<Boolean>> {
    override fun invoke(): Task<Boolean> {
        val tapAndPayClient = MainActivity.getTapAndPayClient(activity)
        val task = tapAndPayClient.isTokenized(request.request)
        return task
    }
}
