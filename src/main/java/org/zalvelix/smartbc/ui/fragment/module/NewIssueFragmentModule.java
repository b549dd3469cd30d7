/*
 * Dagger module that exposes a NewIssueFragment through the RulesManagerCallback interface, so
 * code asking for the callback reaches the fragment.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.Module;
import dagger.Provides;

import org.zalvelix.smartbc.manager.issue.RulesManagerCallback;
import org.zalvelix.smartbc.ui.fragment.NewIssueFragment;

@Module
public class NewIssueFragmentModule {
    private final RulesManagerCallback rulesManagerCallback;

    /**
     * Takes the concrete fragment, which must implement RulesManagerCallback for the assignment to
     * compile; only the interface type is kept.
     */
    public NewIssueFragmentModule(NewIssueFragment rulesManagerCallback) {
        this.rulesManagerCallback = rulesManagerCallback;
    }

    @Provides
    RulesManagerCallback provideRulesManagerCallback() {
        return rulesManagerCallback;
    }
}
