/*
 * Exception whose message is always the fixed text "result is null".
 */
package org.zalvelix.smartbcapi.api.exception

class NullResultException : Exception("result is null")
