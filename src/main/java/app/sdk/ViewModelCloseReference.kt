/*
 * Adapts a parent view model's close call into a no-argument function.
 */
package app.sdk

internal class ViewModelCloseReference(private val receiver: CreatePortfolioViewModel) : () -> Unit {
  override fun invoke() {
    receiver.close()
  }
}
