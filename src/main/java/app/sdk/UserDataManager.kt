package app.sdk

import android.content.Context

class UserDataManager(context: Context) {
    val userDataStore = UserDataStore(context, null)

    object UserDataWriter {
        @JvmStatic
        fun storeUserData(
            eventToRetrievedUserDataMap: HashMap<String, String>
        ) {
            // If the guard has flagged this class, nothing is stored at all.
            if (CrashGuard.isCrashing(InternalUserData::class.java)) {
                return
            }
            try {
                // The store is loaded before hashedData is read so existing entries are merged,
                // not overwritten.
                if (!InternalUserData.isInitialized.get()) {
                    InternalUserData.initStore()
                }
                for ((eventName, userData) in eventToRetrievedUserDataMap) {
                    val hashedData =
                        HashUtils.sha256(InternalUserData.hashValue(eventName, userData.trim { it <= ' ' }))
                    if (InternalUserData.hashedData.containsKey(eventName)) { // event exists
                        val existingData = InternalUserData.hashedData[eventName]
                        // The stored value is a comma-separated list of hashes for this event.
                        val existingDataArr = existingData?.split(",".toRegex())?.toTypedArray() ?: arrayOf<String>()
                        val tempSet: MutableSet<String> = mutableSetOf(*existingDataArr)
                        if (tempSet.contains(hashedData)) {
                            continue // data already stored: skip this event
                        }
                        // Each event keeps at most five entries; when full, the oldest entry
                        // is dropped and the new one is appended at the end.
                        val builder = StringBuilder()
                        if (existingDataArr.isEmpty()) { // no data for current event
                            builder.append(hashedData)
                        } else if (existingDataArr.size >= 5) {
                            // copy every entry except the oldest one
                            for (i in 1 until 5) {
                                builder.append(existingDataArr[i]).append(",")
                            }
                            builder.append(hashedData)
                            tempSet.remove(
                                existingDataArr[0]
                            ) // we are removing 1 oldest data to make room for the new coming data
                        } else {
                            builder.append(existingData).append(",").append(hashedData)
                        }
                        InternalUserData.hashedData[eventName] = builder.toString()
                    } else { // there is no data for this kind of event yet
                        InternalUserData.hashedData[eventName] = hashedData
                    }
                }
                // Serialized here, before the background write is queued.
                val serializedJsonObject =
                    HashUtils.serializeMap(InternalUserData.hashedData)
                if (CrashGuard.isCrashing(InternalUserData)) {
                    return
                }
                try {
                    // The cache write runs on the executor so the caller does not wait for disk
                    // I/O.
                    SdkConfig.getExecutor().execute(
                        Runnable {
                            InternalUserData.writeToCache(
                                "com.facebook.appevents.UserDataStore.internalUserData",
                                serializedJsonObject.toString()
                            )
                        })
                } catch (t: Throwable) {
                    CrashGuard.reportCrash(InternalUserData, t)
                }
            } catch (t: Throwable) {
                // Any failure is reported to the guard instead of reaching the caller.
                CrashGuard.reportCrash(InternalUserData::class.java, t)
            }
        }
    }
}
