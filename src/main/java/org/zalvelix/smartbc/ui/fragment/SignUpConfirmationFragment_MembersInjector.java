/*
 * Static setters for SignUpConfirmationFragment's injected executor and its two use-case
 * providers, one field per method, with no checks on the values.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.usecase.user.SignUpUseCase;

public final class SignUpConfirmationFragment_MembersInjector {
	public static void injectExecutor(SignUpConfirmationFragment instance, UseCaseExecutor executor) {
		instance.executor = executor;
	}

	/**
	 * requestCode and confirmCode call get() on these providers for every request.
	 */
	public static void injectCodeUseCaseProvider(SignUpConfirmationFragment instance, Provider<ConfirmationCodeUseCase> codeUseCaseProvider) {
		instance.codeUseCaseProvider = codeUseCaseProvider;
	}

	public static void injectSignUpUseCaseProvider(SignUpConfirmationFragment instance, Provider<SignUpUseCase> signUpUseCaseProvider) {
		instance.signUpUseCaseProvider = signUpUseCaseProvider;
	}
}
