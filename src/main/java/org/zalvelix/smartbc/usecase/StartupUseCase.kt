/*
 * Runs startup housekeeping: old-photo cleanup, then push-token sending. Each runs in its own try,
 * so a failure in the first does not stop the second; both fields must be assigned before execute
 * is called.
 */
package org.zalvelix.smartbc.usecase

import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase

class StartupUseCase : UseCase<NoRequestValues, Boolean>() {

    lateinit var removeOldPhotosUseCase: RemoveOldPhotosUseCase
    lateinit var sendPushTokenUseCase: SendPushTokenUseCase

    override fun execute(requestValues: NoRequestValues): Boolean {

        try {
            removeOldPhotosUseCase.execute(requestValues)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            sendPushTokenUseCase.execute(requestValues)
        } catch (e: Exception) {
            Log.ec(e)
        }
        return true
    }
}
