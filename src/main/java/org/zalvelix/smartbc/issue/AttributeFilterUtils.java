/*
 * Narrows issue-type attributes to those that match a filter's optional criteria: editability, and
 * a set of action types that can be paired with a required flag. The input is copied into a
 * LinkedHashSet, so the source collection is untouched, equal attributes collapse into one, and
 * first-seen order is kept. Attributes that fail a check are removed through the iterator.
 */
package org.zalvelix.smartbc.issue;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.zalvelix.common.model.issue.IssueTypeAttribute;

public class AttributeFilterUtils {

    public static Set<IssueTypeAttribute> filter(Collection<IssueTypeAttribute> source, IAttributeFilter filter) {
        final Set<IssueTypeAttribute> res = new LinkedHashSet<>(source);
        // A null editable value turns the editability check off.
        final boolean checkEditable = filter.editable() != null;
        // A null or empty action list turns the action check off.
        final boolean checkActions = (filter.actions() != null && filter.actions().size() > 0);
        // The required flag is compared only alongside an action match, so it is ignored when no
        // actions are given.
        final boolean checkRequired = (checkActions && filter.requiredForActions() != null);
        for (final Iterator<IssueTypeAttribute> iterator = res.iterator(); iterator.hasNext();) {
            final IssueTypeAttribute attribute = iterator.next();
            // Editable true keeps attributes that are not read-only, and false keeps only
            // read-only ones; an attribute removed here skips the action check.
            if (checkEditable && (filter.editable() != !attribute.isReadonly())) {
                iterator.remove();
            } else if (checkActions) {
                // keep the attribute only if one of its actions matches the requested action types
                boolean forRemove = true;
                actionsLoop:
                for (IssueTypeAttribute.Action saa : attribute.getActions()) {
                    for (IssueTypeAttribute.Action.ActionType at : filter.actions()) {
                        // With actions [PASS] and required true, a PASS action that is not
                        // required fails and a required PASS action keeps the attribute; an
                        // attribute with no actions is always removed here.
                        if (saa.getActionType() == at && (!checkRequired || filter.requiredForActions() == saa.isAttributeRequired())) {
                            forRemove = false;
                            break actionsLoop;
                        }
                    }
                }
                if (forRemove) {
                    iterator.remove();
                }
            }
        }
        return res;
    }
}
