/*
 * Empty class with no members or annotations, so it holds no state and declares no bindings.
 */
package org.zalvelix.smartbc.ui.fragment.module;

public class IssueTypeModule {
}
