/*
 * Implements the image loader component with no bindings: the builder takes no modules, and inject
 * leaves the given object unchanged.
 */
package org.zalvelix.smartbc.injection.components;

import org.zalvelix.smartbc.issue.IssueAttributesForAction;

public final class DaggerImageLoaderComponent implements ImageLoaderComponent {

  private DaggerImageLoaderComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No members are set, so this call has no effect.
   */
  @Override
  public void inject(IssueAttributesForAction issueAttributesForAction) {
  }

  public static final class Builder {
    private Builder() {}

    public ImageLoaderComponent build() {
      return new DaggerImageLoaderComponent(this);
    }
  }
}
