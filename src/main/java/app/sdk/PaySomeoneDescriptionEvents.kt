package app.sdk

/** The pay-someone description screen's Next: the description the payment carries. */
class PaySomeoneDescriptionEvents(val description: String)
