/*
 * Provides static methods that assign each injected dependency into a SettingsFragment. They write
 * the package-visible fields directly, so those fields must not become private while this class
 * sets them. Each method overwrites the field with the value given, with no null or duplicate
 * checks.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.SignOutUseCase;

public final class SettingsFragment_MembersInjector {

  public static void injectAccount(SettingsFragment instance, IAccount account) {
    instance.account = account;
  }

  public static void injectUseCaseExecutor(
      SettingsFragment instance, UseCaseExecutor useCaseExecutor) {
    instance.useCaseExecutor = useCaseExecutor;
  }

  public static void injectPreferences(
      SettingsFragment instance, PreferencesDataSource preferences) {
    instance.preferences = preferences;
  }

  public static void injectSettings(SettingsFragment instance, SettingsDataSource settings) {
    instance.settings = settings;
  }

  public static void injectSignOutUseCase(
      SettingsFragment instance, Provider<SignOutUseCase> signOutUseCase) {
    // Stores the Provider itself, so tryToSignOut gets its use case by calling get() on each
    // confirmed sign-out.
    instance.signOutUseCase = signOutUseCase;
  }

  public static void injectStorage(SettingsFragment instance, AccountStorage storage) {
    instance.storage = storage;
  }

  public static void injectTutorialHelper(
      SettingsFragment instance, TutorialActivityHelper tutorialHelper) {
    instance.tutorialHelper = tutorialHelper;
  }
}
