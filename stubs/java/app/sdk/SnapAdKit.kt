package app.sdk

import java.util.Collections

/**
 * Stand-in for the Snap app ads kit (an ad-attribution SDK that no registry here serves; not rebuilt):
 * it keeps on the device the conversion events the app tracks and sends them nowhere.
 */
class SnapAdKit {
    val trackedEvents: MutableList<SnapEvent> = Collections.synchronizedList(ArrayList())

    companion object {
        @JvmStatic
        fun trackEvent(kit: SnapAdKit, event: SnapEvent) {
            kit.trackedEvents.add(event)
        }
    }
}

class SnapEvent(@JvmField val type: SnapEventType)

enum class SnapEventType { LOGIN, CUSTOM_EVENT_4, SIGN_UP }
