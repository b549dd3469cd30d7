/*
 * Empty request values for use cases that need no input; NO_VALUES is a shared instance.
 */
package org.zalvelix.smartbc.usecase

class NoRequestValues : UseCase.RequestValues {
    companion object {
        @JvmField val NO_VALUES = NoRequestValues()
    }
}
