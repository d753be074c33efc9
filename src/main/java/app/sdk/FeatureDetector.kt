/*
 * Scans a throwable's stack trace for classes the registry maps to a known feature and records
 * each one in shared preferences. When the analysis gate allows, it then sends the distinct set as
 * a timestamped JSON report. Nothing happens until enabled is set true.
 */
package app.sdk

import android.content.Context
import android.content.SharedPreferences
import app.sdk.FeatureRegistry.Feature
import kotlinx.coroutines.flow.FlowCollector
import app.sdk.kte
import app.sdk.nue
import app.sdk.p1
import org.json.JSONArray

object FeatureDetector : kte {
  @JvmField
  var enabled = false

  // Emits the value and then always aborts the collection.
  @JvmStatic
  suspend fun emitAndAbort(collector: FlowCollector<Any?>, value: Any?) {
    collector.emit(value)
    throw p1(collector) }

  @JvmStatic
  fun reportFeatures(throwable: Throwable?) {
    if (!enabled) {
      return  }
    if (throwable == null) { return }
    // A set, so a feature seen in several frames is reported once.
    val features = hashSetOf<String>()
    for (elem in throwable.getStackTrace()) {
      val feature = FeatureRegistry.getFeature(elem.getClassName())
      if (feature != Feature.Unknown) {
        // This runs for every matching frame, duplicates included, and rewrites the same key.
        updateFeature(feature.toString())
        features.add(feature.toString()) } }
    sendReport(features) }

  private fun sendReport(features: Set<String>) {
    // Nothing is sent when the gate is off or no frame matched.
    if (AnalysisGate.isEnabled() && !features.isEmpty()) {
      val array = JSONArray(features)
      val report = AnalysisReport()
      report.type = AnalysisReport.Type.Analysis
      // Seconds, not milliseconds, and it is shared with the file name: 42 gives
      // analysis_log_42.json.
      val timeStamp: Long = (System.currentTimeMillis() / 1000)
      report.timestamp = timeStamp
      report.data = array
      report.fileName = "analysis_log_" + timeStamp.toString() + ".json"
      report.send() } }

  private fun updateFeature(feature: String?) {
    val context = AppContextHolder.getApplicationContext()
    val settings: SharedPreferences = context
      .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE)
    val editor = settings.edit()
    // The key is the feature name with the suffix appended, and the value is a fixed string.
    editor.putString(feature + "FBSDKFeature", "16.0.1")
    editor.apply() }

  override fun zza_6(value: Any?) {
    (value as nue).zzd() } }
