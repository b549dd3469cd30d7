/*
 * Declares one inject overload for each fragment type that shares this component, and each
 * overload fills that fragment's injected members. Java chooses the overload from the argument's
 * compile-time type. A fragment declared as a subclass of a listed type therefore reaches the
 * closest listed overload. A call whose type matches two listed types, with neither more specific,
 * does not compile.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.prodom.ui.fragment.WelcomeProdomFragment;
import org.zalvelix.smartbc.ui.fragment.AbstractConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.AbstractMobileFragment;
import org.zalvelix.smartbc.ui.fragment.AbstractSocialLoginAccountFragment;
import org.zalvelix.smartbc.ui.fragment.AccountFragment;
import org.zalvelix.smartbc.ui.fragment.AccountTabsFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment;
import org.zalvelix.smartbc.ui.fragment.CreatePasswordFragment;
import org.zalvelix.smartbc.ui.fragment.IssuesFragment;
import org.zalvelix.smartbc.ui.fragment.MobileConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.PasswordConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.PhotoViewerFragment;
import org.zalvelix.smartbc.ui.fragment.SettingsFragment;
import org.zalvelix.smartbc.ui.fragment.SignInFragment;
import org.zalvelix.smartbc.ui.fragment.SignUpConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.UpdatePasswordFragment;

public interface FragmentComponent {
  /**
   * The overloads for the abstract base types accept any subclass that no more specific overload
   * below matches.
   */
  void inject(AbstractMobileFragment fragment);

  void inject(WelcomeProdomFragment fragment);

  void inject(ActionsProdomFragment fragment);

  void inject(ActionsFragment fragment);

  void inject(SignInFragment fragment);

  void inject(SignUpConfirmationFragment fragment);

  void inject(UpdatePasswordFragment fragment);

  void inject(AbstractConfirmationFragment fragment);

  void inject(AccountFragment fragment);

  void inject(AccountTabsFragment fragment);

  void inject(CreatePasswordFragment fragment);

  void inject(IssuesFragment fragment);

  void inject(MobileConfirmationFragment fragment);

  void inject(PasswordConfirmationFragment fragment);

  void inject(PhotoViewerFragment fragment);

  void inject(SettingsFragment fragment);

  void inject(AbstractSocialLoginAccountFragment fragment);
}
