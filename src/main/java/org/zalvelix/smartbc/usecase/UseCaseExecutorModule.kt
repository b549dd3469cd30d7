/*
 * Factory methods that create the UI and worker schedulers and an executor bound to a given
 * scheduler.
 */
package org.zalvelix.smartbc.usecase

class UseCaseExecutorModule {

    fun provideUiScheduler(): TaskScheduler = UiThreadScheduler()

    fun provideWorkerScheduler(): TaskScheduler = CachedThreadPoolScheduler()

    fun provideExecutor(taskScheduler: TaskScheduler): UseCaseExecutor = UseCaseExecutorImpl(taskScheduler)
}
