package app.sdk

/** The session's the network gateway; the app keeps it in its module and calls none of its members. */
class NetworkGateway
