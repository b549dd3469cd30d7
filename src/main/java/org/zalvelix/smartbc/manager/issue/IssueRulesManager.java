/*
 * Runs the actions configured for an issue type's rule as a sequential queue.
 * applyRulesForActionType picks the first rule valid for the action type, builds one action object
 * per configured step and starts the head of actionsList. Each action reports through
 * ruleActionCallback; completion removes the head and starts the next, and an empty queue finishes
 * the run through RulesManagerCallback, with or without a result depending on the rule. The host
 * must forward activity and permission results and register the fragment lifecycle callbacks,
 * because only the head action receives them.
 */
package org.zalvelix.smartbc.manager.issue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.issue.IssueType;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.issue.IssueTypeRule;
import org.zalvelix.common.model.issue.IssueTypeRuleAction;
import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckSendReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCloseShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderSaleReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrSaveOrderReceiptUseCase;
import org.zalvelix.smartbc.util.Permission;

public class IssueRulesManager {

    private final RulesManagerCallback rulesManagerCallback;

    private final Permission callPermission;
    private final Permission storagePermisson;

    private final RulesHelper rulesHelper;
    /**
     * Queue of pending steps. Index 0 is the running step, and it is removed only when that step
     * completes.
     */
    private List<AbstractRuleAction> actionsList;
    private final UseCaseExecutor useCaseExecutor;
    private final Provider<FptrCloseShiftUseCase> fptrCloseShiftUseCaseProvider;
    private final Provider<FptrPrintOrderSaleReceiptUseCase> fptrPrintOrderReceiptUseCaseProvider;
    private final Provider<FptrCheckSendReceiptUseCase> fptrCheckSendReceiptUseCaseProvider;
    private final Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider;
    private final PreferencesDataSource preferencesDataSource;

    /**
     * The rule chosen for the current run; its createIssue flag decides which finish callback is
     * used.
     */
    private IssueTypeRule issueTypeRule;
    private IssueTypeAttribute.Action.ActionType actionType;

    /**
     * Passed back unchanged to every finish callback of the current run.
     */
    private Runnable resultRunnable;


    public IssueRulesManager(RulesManagerCallback rulesManagerCallback, RulesHelper rulesHelper,
                             Permission callPermission, Permission storagePermisson,
                             UseCaseExecutor useCaseExecutor,
                             Provider<FptrCloseShiftUseCase> fptrCloseShiftUseCaseProvider,
                             Provider<FptrPrintOrderSaleReceiptUseCase> fptrPrintOrderReceiptUseCaseProvider,
                             Provider<FptrCheckSendReceiptUseCase> fptrCheckSendReceiptUseCaseProvider,
                             Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider,
                             PreferencesDataSource preferencesDataSource) {
        this.rulesManagerCallback = rulesManagerCallback;
        this.callPermission = callPermission;
        this.storagePermisson = storagePermisson;
        this.rulesHelper = rulesHelper;
        actionsList = new ArrayList<>();
        this.useCaseExecutor = useCaseExecutor;
        this.fptrCloseShiftUseCaseProvider = fptrCloseShiftUseCaseProvider;
        this.fptrPrintOrderReceiptUseCaseProvider = fptrPrintOrderReceiptUseCaseProvider;
        this.fptrCheckSendReceiptUseCaseProvider = fptrCheckSendReceiptUseCaseProvider;
        this.fptrSaveOrderReceiptUseCaseProvider = fptrSaveOrderReceiptUseCaseProvider;
        this.preferencesDataSource = preferencesDataSource;
    }

    public RulesHelper getRulesHelper() {
        return rulesHelper;
    }

    public FragmentManager.FragmentLifecycleCallbacks getFragmentLifecycleCallbacks() {
        return fragmentLifecycleCallbacks;
    }

    /**
     * Entry point for one run. With no issue type or no rules it finishes with a result at once,
     * without touching the current queue; otherwise it clears the previous run before storing the
     * new action type and runnable.
     */
    public void applyRulesForActionType(IssueType issueType, IssueTypeAttribute.Action.ActionType actionType,
                                        List<Field> fields, IssueMode issueMode, Runnable resultRunnable) {
        List<IssueTypeRule> rules = null;
        if (issueType != null) {
            rules = issueType.getRules();
        }
        if (rules == null) {
            rulesManagerCallback.finishWithResult(actionType, resultRunnable);
            return;
        }
        reset();
        this.actionType = actionType;
        this.resultRunnable = resultRunnable;
        // Only the first rule valid for the action type is used. RulesHelper looks up actions the
        // same way, so the rule whose createIssue flag is read later is the one the actions came
        // from.
        for (IssueTypeRule rule : rules) {
            if (rule.isValidForAction(actionType)) {
                issueTypeRule = rule;
                break;
            }
        }
        // No matching rule means no actions, and the run finishes with a result as if nothing were
        // configured.
        if (issueTypeRule != null) {
            createActionsList(rules, actionType, fields, issueMode, issueType);
            performRuleActions();
        } else {
            rulesManagerCallback.finishWithResult(actionType, resultRunnable);
        }
    }

    /**
     * Builds the queue in a fixed order: call, open shift, close shift, receipt, whatever their
     * order in the rule. For example, a rule with print_receipt and make_call yields
     * [MakeCallRuleAction, PrintReceiptRuleAction], so the receipt starts only after the call has
     * finished.
     */
    private void createActionsList(List<IssueTypeRule> rules, IssueTypeAttribute.Action.ActionType actionType,
                                   List<Field> fields, IssueMode issueMode,
                                   IssueType issueType) {
        // A new list holding the same Field objects, shared by the open-shift and receipt steps;
        // null fields give an empty list.
        List<Field<?>> fieldsCopy = new ArrayList<>();
        if (fields != null) {
            for (Field field : fields) {
                fieldsCopy.add(field);
            }
        }
        IssueTypeRuleAction makeCallAction = rulesHelper.getActionForRuleWithName(rules, actionType, "make_call");
        if (makeCallAction != null) {
            actionsList.add(new MakeCallRuleAction(makeCallAction, ruleActionCallback, rulesManagerCallback.getActivityContext(), callPermission));
        }
        IssueTypeRuleAction printOpenShift = rulesHelper.getActionForRuleWithName(rules, actionType, "print_open_shift");
        if (printOpenShift != null) {
            actionsList.add(new OpenShiftRuleAction(printOpenShift, ruleActionCallback, rulesManagerCallback.getActivityContext(),
                    storagePermisson, fieldsCopy));
        }
        IssueTypeRuleAction printCloseShift = rulesHelper.getActionForRuleWithName(rules, actionType, "print_close_shift");
        if (printCloseShift != null) {
            actionsList.add(new CloseShiftRuleAction(printCloseShift, ruleActionCallback, rulesManagerCallback.getActivityContext(),
                    preferencesDataSource, storagePermisson, useCaseExecutor,
                    fptrCloseShiftUseCaseProvider));
        }
        IssueTypeRuleAction printReceipt = rulesHelper.getActionForRuleWithName(rules, actionType, "print_receipt");
        if (printReceipt != null) {
            // issueType is non-null here, because a null type never gets past the rules check in
            // applyRulesForActionType.
            actionsList.add(new PrintReceiptRuleAction(printReceipt, ruleActionCallback, rulesManagerCallback.getActivityContext(),
                    storagePermisson, useCaseExecutor, fptrPrintOrderReceiptUseCaseProvider, fptrCheckSendReceiptUseCaseProvider,
                    fptrSaveOrderReceiptUseCaseProvider, fieldsCopy, issueMode, issueType.isOrderIssue()));
        }
    }

    /**
     * Clears the current run. resultRunnable is left as it is and is replaced at the start of the
     * next run.
     */
    private void reset() {
        actionType = null;
        issueTypeRule = null;
        actionsList.clear();
    }

    /**
     * Starts only the head; the next step is started from onActionCompleted, so steps never
     * overlap. An empty queue finishes the run straight away.
     */
    private void performRuleActions() {
        if (actionsList == null) {
            return;
        }
        if (actionsList.size() == 0) {
            onAllActionsCompleted();
            return;
        }
        AbstractRuleAction action = actionsList.get(0);
        action.performAction();
    }

    /**
     * Shared by every action of the run. Each call is routed to the manager, which always acts on
     * the head of the queue.
     */
    private AbstractRuleAction.RuleActionCallback ruleActionCallback = new AbstractRuleAction.RuleActionCallback() {
        @Override
        public void onActionCompleted() {
            IssueRulesManager.this.onActionCompleted();
        }

        @Override
        public void requestPermission(Permission permission, int requestCode) {
            checkActionPermission(permission, requestCode);
        }

        @Override
        public void onActionException(Exception ex) {
            IssueRulesManager.this.onActionException(ex);
        }

        @Override
        public void displayProgress(boolean show) {
            rulesManagerCallback.displayRulesProgress(show);
        }

        @Override
        public void startActivity(Intent intent, int requestCode) {
            // The fragment is preferred so that its onActivityResult receives the result. With
            // neither a fragment nor an activity, the intent is dropped and nothing here advances
            // the step.
            if (rulesManagerCallback.getFragmentContext() != null) {
                rulesManagerCallback.getFragmentContext().startActivityForResult(intent, requestCode);
            } else if (rulesManagerCallback.getActivityContext() != null) {
                rulesManagerCallback.getActivityContext().startActivityForResult(intent, requestCode);
            }
        }
    };

    /**
     * Drops the finished head and starts the next step. After reset the list is empty, so late
     * completions are ignored.
     */
    private void onActionCompleted() {
        if (actionsList.size() > 0) {
            actionsList.remove(0);
            performRuleActions();
        }
    }

    /**
     * Ends the run with the error; the remaining steps stay in the queue and are not started.
     */
    private void onActionException(Exception ex) {
        rulesManagerCallback.finishWithException(ex, actionType, resultRunnable);
    }

    /**
     * Reached only after a rule was chosen, so issueTypeRule is set. The rule's createIssue flag
     * picks finishWithResult or finishWithoutResult, and the run is then cleared.
     */
    private void onAllActionsCompleted() {
        if (issueTypeRule.getCreateIssue()) {
            rulesManagerCallback.finishWithResult(actionType, resultRunnable);
        } else {
            rulesManagerCallback.finishWithoutResult(actionType, resultRunnable);
        }
        reset();
    }

    /**
     * Target for the host's forwarded onActivityResult. Only the running step sees the result, and
     * the return value says whether that step claimed the request code.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (actionsList.size() > 0) {
            return actionsList.get(0).onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * The permissions and grantResults arrays are not passed on; the step re-checks the permission
     * itself, as MakeCallRuleAction does.
     */
    public boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (actionsList.size() > 0) {
            return actionsList.get(0).onPermissionResult(requestCode);
        }
        return false;
    }

    /**
     * If the permission is already granted, the head's permission hook runs at once, synchronously
     * and with no dialog, so steps use one code path either way. Otherwise the request goes
     * through the fragment when one is present, so its result reaches the fragment, and through
     * the activity if not.
     */
    private void checkActionPermission(Permission permission, int requestCode) {
        if (permission.isGranted(rulesManagerCallback.getActivityContext())) {
            actionsList.get(0).onPermissionResult(requestCode);
        } else {
            if (rulesManagerCallback.getFragmentContext() != null) {
                permission.request(rulesManagerCallback.getFragmentContext(), requestCode);
            } else {
                permission.request(rulesManagerCallback.getActivityContext(), requestCode);
            }

        }
    }

    /**
     * Lets a step that waits for resume finish. When any fragment starts while the head has
     * waitForResume set, the head counts as completed. The host must register this with its
     * FragmentManager.
     */
    private FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentStarted(FragmentManager fm, Fragment f) {
                    if (actionsList.size() > 0 && actionsList.get(0).isWaitForResume()) {
                        onActionCompleted();
                    }
                }
            };
}
