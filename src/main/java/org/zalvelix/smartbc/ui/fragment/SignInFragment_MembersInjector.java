/*
 * Static setters for SignInFragment's injected fields, each copying its argument into the matching
 * field. They compile only because those fields are package-private and this class sits in the
 * same package.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.SignInPwdUseCase;

public final class SignInFragment_MembersInjector{
	/**
	 * The value is stored as given, null included.
	 */
	public static void injectAnalytics(SignInFragment instance, Analytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectAccountStorage(SignInFragment instance, AccountStorage accountStorage) {
		instance.accountStorage = accountStorage;
	}

	public static void injectExecutor(SignInFragment instance, UseCaseExecutor executor) {
		instance.executor = executor;
	}

	public static void injectSignInPwdProvider(SignInFragment instance, Provider<SignInPwdUseCase> signInPwdProvider) {
		instance.signInPwdProvider = signInPwdProvider;
	}
}
