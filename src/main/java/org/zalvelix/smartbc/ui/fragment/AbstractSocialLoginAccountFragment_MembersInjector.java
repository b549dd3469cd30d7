/*
 * Static setters assign the three injected dependencies directly to the fields of
 * AbstractSocialLoginAccountFragment. They can reach those fields because both classes are in the
 * same package and the fields are not private. Each call overwrites the field with the given
 * value, null included.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.smartbc.social.SocialManager;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.SignInSocialUseCase;

public final class AbstractSocialLoginAccountFragment_MembersInjector {
  public static void injectSignInSocialUseCaseProvider(
      AbstractSocialLoginAccountFragment instance,
      Provider<SignInSocialUseCase> signInSocialUseCaseProvider) {
    instance.signInSocialUseCaseProvider = signInSocialUseCaseProvider;
  }

  public static void injectExecutor(
      AbstractSocialLoginAccountFragment instance, UseCaseExecutor executor) {
    instance.executor = executor;
  }

  public static void injectSocialManager(
      AbstractSocialLoginAccountFragment instance, SocialManager socialManager) {
    instance.socialManager = socialManager;
  }
}
