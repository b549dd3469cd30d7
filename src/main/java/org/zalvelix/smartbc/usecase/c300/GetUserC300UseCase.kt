/*
 * Returns the C300 user read from UserDataSource and logs it on the way, with no caching or
 * fallback of its own.
 */
package org.zalvelix.smartbc.usecase.c300

import java.io.IOException

import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues

class GetUserC300UseCase(
        private val dataSource: UserDataSource,
        private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<NoRequestValues, UserC300>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(noValues: NoRequestValues): UserC300 {
        Log.d("GetUserC300UseCase: restore user")
        // execute catches nothing, so whatever getC300User throws reaches the caller unchanged.
        val remoteUser = dataSource.getC300User()
        Log.d("GetUserC300UseCase: remote user: $remoteUser")
        return remoteUser
    }
}
