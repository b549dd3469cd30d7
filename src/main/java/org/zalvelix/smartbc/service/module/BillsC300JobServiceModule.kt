/*
 * Dagger module that holds the job service and declares no provider methods.
 */
package org.zalvelix.smartbc.service.module

import dagger.Module

import org.zalvelix.smartbc.service.BillsC300JobService

@Module
class BillsC300JobServiceModule(private val service: BillsC300JobService)
