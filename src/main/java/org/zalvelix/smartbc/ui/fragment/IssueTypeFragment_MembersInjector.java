/*
 * Assigns IssueTypeFragment's two package-private injected fields, image loader and interactor,
 * through static setters, one setter per field.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.smartbc.ui.fragment.interactor.IssueTypeInteractor;
import org.zalvelix.smartbc.util.image.ImageLoader;

public final class IssueTypeFragment_MembersInjector {
  public static void injectImageLoader(IssueTypeFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectIssueTypeInteractor(
      IssueTypeFragment instance, IssueTypeInteractor issueTypeInteractor) {
    instance.issueTypeInteractor = issueTypeInteractor;
  }
}
