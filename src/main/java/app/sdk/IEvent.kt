package app.sdk

/** A one-off event that a screen handles once (a view model's event channels carry them). */
interface IEvent
