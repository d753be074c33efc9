/*
 * Collects this channel flow into the given producer scope by handing it to collectTo.
 */
package app.sdk

suspend fun <T> ChannelFlow<T>.collectToFun(scope: ProducerScope<T>) {
    collectTo(scope)
}
