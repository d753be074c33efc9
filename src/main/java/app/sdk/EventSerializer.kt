/*
 * Turns an EventInfo into serialized EventProto bytes. It fills the message from the event plus
 * fixed header values and hands the built message to the shared holder. It then sizes a byte array
 * from getSerializedSize and writes into it through a CodedWriter, so an instance works as a plain
 * event-to-bytes function.
 */
package app.sdk

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.jvm.internal.Ref

class EventSerializer<T, R>(
    private val context: ServiceBundle,
    private val uuids: List<String>,
    private val eventType: EventType,
    private val holder: Ref.ObjectRef<EventProto>,
) : (EventInfo) -> ByteArray {
    override fun invoke(event: EventInfo): ByteArray {
        val rpcRequest = EventProto().apply {
            eventName = event.name
            // Each UUID string becomes 16 bytes, most significant half first, in ByteBuffer's
            // default big-endian order; a malformed string makes UUID.fromString throw.
            uuidBytes = uuids.map { uuidString ->
                val uuid = UUID.fromString(uuidString)
                ByteBuffer.wrap(ByteArray(16)).apply {
                    putLong(uuid.mostSignificantBits)
                    putLong(uuid.leastSignificantBits)
                }.array()
            }.toTypedArray()
            // Maps the event kind to its wire code
            typeCode = when (eventType.type.ordinal) {
                // Ordinals 0 to 19, 21 to 23 and 25 to 27 pass through unchanged; any ordinal
                // outside 0 to 32 throws.
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                8 -> 8
                9 -> 9
                10 -> 10
                11 -> 11
                12 -> 12
                13 -> 13
                14 -> 14
                15 -> 15
                16 -> 16
                17 -> 17
                18 -> 18
                19 -> 19
                // Ordinals 20 and 24 share code 20, so the code alone cannot tell them apart.
                20, 24 -> 20
                21 -> 21
                22 -> 22
                23 -> 23
                25 -> 25
                26 -> 26
                27 -> 27
                // Ordinals 28 to 32 jump to 1001 to 1005; for example, ordinal 30 is sent as 1003.
                28 -> 1001
                29 -> 1002
                30 -> 1003
                31 -> 1004
                32 -> 1005
                else -> throw NoWhenBranchMatchedException()
            }
            majorVersion = 2
            minorVersion = 2
            sessionNumber = event.sessionNumber
            category = event.category
            action = event.action
            valueX = event.valueX
            valueY = event.valueY
            // Stamped at serialization rather than taken from the event, so serializing the same
            // event twice gives different timestamps.
            timestamp = System.currentTimeMillis()
            deviceUuid = run {
                val uuid = UUID.fromString(event.deviceId)
                ByteBuffer.wrap(ByteArray(16)).apply {
                    putLong(uuid.mostSignificantBits)
                    putLong(uuid.leastSignificantBits)
                }.array()
            }
            // Every optional field gets an empty or zero value regardless of the event.
            optionalText1 = ""
            optionalText2 = ""
            optionalText3 = ""
            optionalNumber = 0
            optionalText4 = ""
            optionalText5 = ""
            optionalFlag1 = false
            optionalText6 = ""
            optionalText7 = ""
            optionalText8 = ""
            optionalFlag2 = false
            optionalText9 = ""
            optionalText10 = ""
            optionalText11 = ""
            clientVersion = "1.0.0"
        }.also { holder.element = it }

        // The message is already in holder here, so the caller can see it even if writing then
        // throws.
        val serializedSize = rpcRequest.getSerializedSize()
        val bytes = ByteArray(serializedSize)
        try {
            ByteBuffer.wrap(bytes, 0, serializedSize).let { buffer ->
                val codedWriter = CodedWriter(buffer)
                // Fields are written in little-endian order
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                rpcRequest.writeTo(codedWriter)
                // Throws IllegalStateException if writeTo filled fewer bytes than
                // getSerializedSize reported.
                check(!buffer.hasRemaining()) { "Did not write as much data as expected." }
            }
        } catch (e: IOException) {
            // The checked IOException is rethrown unchecked so invoke keeps its plain function
            // signature.
            throw RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e)
        }

        return bytes
    }
}
