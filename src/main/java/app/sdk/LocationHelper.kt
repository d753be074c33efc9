/*
 * Holds stateless helpers: mapping numeric kinds and key actions to codes, building a Card from a
 * CardResponse, and looking up a declared method by name and compatible parameter types.
 */
package app.sdk

import android.view.KeyEvent
import com.minolia.api.cards.json.CardResponse
import java.lang.reflect.Method

object LocationHelper {

    // Maps the 1-based kind to its numeric code
    fun toStatusKind(kind: Int): Int {
        // Kind 1 gives 3, kind 2 gives 1, kind 3 gives 2; any other value, including 0, throws
        // NoWhenBranchMatchedException.
        return when (kind - 1) {
            0 -> 3
            1 -> 1
            2 -> 2
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun toCard(response: CardResponse, imageUrlTemplate: String): Card {
        // The image URL is the template formatted with the card id, and only the last four
        // characters of the card number are kept. Unknown statuses map to OTHER, and orderedDate
        // must be an ISO date such as 2020-01-31 or LocalDate.parse throws.
        return Card(
            response.id,
            response.accountId,
            response.freezeStatus == "frozen",
            imageUrlTemplate.format(response.id),
            response.cardNumber.takeLast(4),
            when (response.status) {
                "active" -> CardStatus.ACTIVE
                "set to emboss" -> CardStatus.INACTIVE
                "inactive" -> CardStatus.INACTIVE
                "shipped" -> CardStatus.INACTIVE
                else -> CardStatus.OTHER
            },
            response.paymentNetwork,
            response.cardName,
            response.cardHolder,
            java.time.LocalDate.parse(response.orderedDate),
        )
    }

    fun findMethodBySignature(type: Class<*>, name: String, vararg parameterTypes: Class<*>): Method {
        // Only methods declared on this class are searched, not inherited ones. Each parameter
        // type must be assignable from the given type, so passing String matches an Object
        // parameter. When several methods match, the first in declaredMethods order wins.
        return type.declaredMethods.firstOrNull { method ->
            name == method.name &&
                    method.parameterTypes.size == parameterTypes.size &&
                    listOf(*method.parameterTypes)
                        .mapIndexed { index, paramType -> paramType.isAssignableFrom(parameterTypes[index]) }
                        .all { it }
        } ?: throw NoSuchMethodException("$name not found")
    }

    /**
     * Down gives 2, up gives 1, and any other action, such as ACTION_MULTIPLE, gives 0.
     */
    fun keyEventAction(keyEvent: KeyEvent): Int = when (keyEvent.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
