/*
 * Sends device data to the Sardine SDK, but only while the IS_SARDINE_SDK_ENABLED flag is on,
 * tagged with a flow name, a user id and a session key. initAndSubmit creates the session key and
 * reports the "start" flow. updateFlow pushes the options and then submits, and onStart resubmits
 * whenever the owner it observes starts. submitData is fire-and-forget on GlobalScope, while
 * submitDataAndWait returns a flow that emits Loading and then the callback's result. Values
 * cleared by resetFlows reach the SDK only through a later updateFlow.
 */
package com.minolia.douughapp.fraud

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sardine.ai.mdisdk.MobileIntelligence
import com.sardine.ai.mdisdk.UpdateOptions
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.sdk.ApiUrlProvider
import app.sdk.FeatureFlag.IS_SARDINE_SDK_ENABLED
import app.sdk.FlagStore
import app.sdk.FlowUpdater
import app.sdk.FraudDetector
import app.sdk.IdGenerator
import app.sdk.Resource
import app.sdk.SessionManager
import app.sdk.StateFlowFactory
import app.sdk.SubmitFlow

/**
 * Each call rereads the Sardine flag through featureFlagsProvider, so a flag change takes effect
 * without a new detector.
 */
class SardineFraudDetector(
  private val application: Application,
  private val sessionManager: SessionManager,
  private val idGenerator: IdGenerator,
  private val serverEnvironment: ApiUrlProvider,
  private val featureFlagsProvider: () -> FlagStore,
) : FraudDetector, DefaultLifecycleObserver {
  private val coroutineScope = GlobalScope

  /**
   * The session key stays empty until initAndSubmit sets it.
   */
  private val sessionKey = StateFlowFactory.create("")
  private var userId = ""
  /**
   * Built once at construction with the FlagStore returned at that moment. FlowUpdater receives
   * this detector.
   */
  @JvmField val submitFlow = SubmitFlow(featureFlagsProvider(), FlowUpdater(this))
  private var initialized = false

  /**
   * Both handlers are empty, so the results and errors of fire-and-forget submissions are dropped.
   */
  private class SubmitCallback : MobileIntelligence.Callback<MobileIntelligence.SubmitResponse> {
    // The response is not used when submitting without waiting.
    override fun onSuccess(response: MobileIntelligence.SubmitResponse?) {
    }

    override fun onError(e: Exception?) {
    }
  }

  private class WaitCallback(
    private val channel: ProducerScope<Resource<MobileIntelligence.SubmitResponse?>>
  ) : MobileIntelligence.Callback<MobileIntelligence.SubmitResponse> {
    override fun onError(e: Exception?) {
      // A null exception is replaced with a generic one, so a Failure always carries an error.
      channel.trySend(
        Resource.Failure(
          error = e ?: Exception("Unknown error submitting Sardine data"),
          data = null
        )
      )
    }

    override fun onSuccess(response: MobileIntelligence.SubmitResponse?) {
      // trySend does not suspend, so it can run on the SDK's callback thread. If the collector has
      // already gone, the result is dropped without throwing.
      channel.trySend(Resource.Success(response))
    }
  }

  /** Starts the device session under a new key and submits its first data (the app's start). */
  fun initAndSubmit() {
    // Each call makes a new key, so calling this again starts another session.
    sessionKey.value = idGenerator.newId()
    updateFlow("start")
  }

  /** Each return of the app to the foreground submits the device data again. */
  override fun onStart(owner: LifecycleOwner) {
    submitData()
  }

  /** Forgets the signed-out user and session, so later submissions carry neither. */
  fun resetFlows() {
    userId = ""
    sessionKey.value = ""
  }

  override fun updateFlow(flow: String) {
    // With the flag off, the options are not updated and nothing is submitted.
    if (featureFlagsProvider().isFlagEnabled(IS_SARDINE_SDK_ENABLED)) {
      val updateOptions =
        UpdateOptions.Builder().setFlow(flow).setUserId(userId).setSessionKey(sessionKey.value).build()
      MobileIntelligence.updateOptions(updateOptions)
      submitData()
    }
  }

  override fun submitData() {
    if (!featureFlagsProvider().isFlagEnabled(IS_SARDINE_SDK_ENABLED)) {
      return
    } else {
      // The Default dispatcher runs the SDK call off the caller's thread. GlobalScope ties the
      // call to no lifecycle, and this method returns at once.
      coroutineScope.launch(Dispatchers.Default) {
        MobileIntelligence.submitData(SubmitCallback())
      }
    }
  }

  override fun submitDataAndWait(): Flow<Resource<MobileIntelligence.SubmitResponse?>> {
    // With the flag off, the flow emits one Success(null), with no Loading, and the SDK is not
    // called.
    if (!featureFlagsProvider().isFlagEnabled(IS_SARDINE_SDK_ENABLED)) return flowOf(Resource.Success(data = null))
    return channelFlow {
      send(Resource.Loading(null))
      MobileIntelligence.submitData(WaitCallback(channel = this))
      // The callbacks never close the channel, so the flow stays open after the result until the
      // collector stops collecting.
      awaitClose { }
    }
  }
}
