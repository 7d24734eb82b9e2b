/*
 * Runs the view model's loadUserInfo on the IO dispatcher and suspends until it returns.
 */
package app.account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EffectCollector(
    private val viewModel: SessionViewModel,
) {
    suspend fun collect() {
        withContext(Dispatchers.IO) {
            viewModel.loadUserInfo()
        }
    }
}
