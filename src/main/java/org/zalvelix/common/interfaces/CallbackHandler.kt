/*
 * Callback taking one argument; the in-variance lets a handler of a supertype stand in for a
 * subtype handler.
 */
package org.zalvelix.common.interfaces

interface CallbackHandler<in TArg> {
    fun callback(arg: TArg)
}
