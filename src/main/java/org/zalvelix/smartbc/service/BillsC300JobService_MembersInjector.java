/*
 * Writes dependencies straight into the fields of a BillsC300JobService instance. There is one
 * setter for the use case executor and one for each of two providers, which supply the C300
 * payment-events use case and the restore-session use case. Each method sets only its own field,
 * so the calls can run in any order.
 */
package org.zalvelix.smartbc.service;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.CreateC300PaymentsEventsUseCase;
import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase;

public final class BillsC300JobService_MembersInjector {

  public static void injectExecutor(
      BillsC300JobService instance, UseCaseExecutor executor) {
    instance.executor = executor;
  }

  public static void injectCreateC300PaymentsEventsUseCaseProvider(
      BillsC300JobService instance,
      Provider<CreateC300PaymentsEventsUseCase>
          createC300PaymentsEventsUseCaseProvider) {
    instance.createC300PaymentsEventsUseCaseProvider = createC300PaymentsEventsUseCaseProvider;
  }

  public static void injectRestoreSessionC300UseCaseProvider(
      BillsC300JobService instance,
      Provider<RestoreSessionC300UseCase> restoreSessionC300UseCaseProvider) {
    instance.restoreSessionC300UseCaseProvider = restoreSessionC300UseCaseProvider;
  }
}
