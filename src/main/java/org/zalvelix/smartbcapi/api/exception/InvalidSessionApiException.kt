/*
 * Exception that always passes 401 and code 1, with only the message supplied.
 */
package org.zalvelix.smartbcapi.api.exception

import org.zalvelix.common.exception.AbstractApiException

class InvalidSessionApiException(errorMessage: String) :
        AbstractApiException(401, 1, errorMessage)
