/*
 * Gives an issue screen one entry point for each action on an issue. Each method asks its injected
 * Provider for a use case, wraps the arguments in that use case's request values and hands both,
 * with the caller's callback, to the UseCaseExecutor that every method shares. It then returns the
 * same use case object as a Cancellable handle. Results and failures reach the caller only through
 * the ExceptionCallback, never as a return value. The providers are kept unresolved, so a use case
 * is obtained only when a method runs.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import android.location.Location;

import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.AcquiredStatus;
import org.zalvelix.common.model.GeoPosition;
import org.zalvelix.common.model.inventory.InventoryAudit;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.sales.GatherOrderInfo;
import org.zalvelix.common.model.sales.OrderInfo;
import org.zalvelix.common.model.sales.OrderLine;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.UseCase;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.SeenEventUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderRefundReceiptUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryAuditUseCase;
import org.zalvelix.smartbc.usecase.issue.AcquireIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.ApplyChecklistUseCase;
import org.zalvelix.smartbc.usecase.issue.CloseIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.CreateAccidentEffectUseCase;
import org.zalvelix.smartbc.usecase.issue.EscalateIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.IssueRequestValue;
import org.zalvelix.smartbc.usecase.issue.ProceedIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.PutChecklistUseCase;
import org.zalvelix.smartbc.usecase.issue.ReleaseIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueRatingUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateSlaUseCase;
import org.zalvelix.smartbc.usecase.request.ProcessIssueRequestValues;
import org.zalvelix.smartbc.usecase.sales.ProcessOrderBarcodeUseCase;

public class IssueActivityInteractor {

    /**
     * Used by postSeenEvent, the one method here that submits with a null callback.
     */
    private final Provider<SeenEventUseCase> seenEventUseCaseProvider;

    private final Provider<GetIssueUseCase> getIssueUseCaseProvider;
    private final Provider<UpdateIssueRatingUseCase> updateIssueRatingUseCaseProvider;
    /**
     * Paired with the field below: postUpdateIssueProgress takes from exactly one of the two,
     * chosen by its decline flag.
     */
    private final Provider<AcquireIssueUseCase> acquireIssueUseCaseProvides;
    private final Provider<ReleaseIssueUseCase> releaseIssueUseCaseProvides;
    private final Provider<UpdateIssueUseCase> updateIssueUseCaseProvider;
    private final Provider<ApplyChecklistUseCase> applyChecklistUseCaseProvider;
    private final Provider<CloseIssueUseCase> closeIssueUsaCaseProvider;
    private final Provider<EscalateIssueUseCase> escalateIssueUseCaseProvider;
    /**
     * Supplies ProceedIssueUseCase and is read only by postProceedIssue.
     */
    private final Provider<ProceedIssueUseCase> updateExecutorsUseCaseProvider;
    private final Provider<CreateAccidentEffectUseCase> createAccidentEffectUseCaseProvider;
    private final Provider<UpdateSlaUseCase> updateSlaUseCaseProvider;
    private final Provider<PutChecklistUseCase> putChecklistUseCaseProvider;

    private final Provider<ProcessOrderBarcodeUseCase> processOrderBarcodeUseCaseProvider;
    private final Provider<FptrPrintOrderRefundReceiptUseCase> orderRefundReceiptUseCaseProvider;
    private final Provider<GetInventoryAuditUseCase> getInventoryAuditUseCaseProvider;

    /**
     * Every submission goes through this executor, so when and where a use case runs is decided
     * there rather than in this class.
     */
    private final UseCaseExecutor useCaseExecutor;

    /**
     * Stores the executor and the sixteen providers without calling any of them, so no use case
     * exists until a method below runs.
     */
    public IssueActivityInteractor(UseCaseExecutor useCaseExecutor,
                                   Provider<SeenEventUseCase> seenEventUseCaseProvider,
                                   Provider<GetIssueUseCase> getIssueUseCaseProvider,
                                   Provider<UpdateIssueRatingUseCase> updateIssueRatingUseCaseProvider,
                                   Provider<AcquireIssueUseCase> acquireIssueUseCaseProvides,
                                   Provider<ReleaseIssueUseCase> releaseIssueUseCaseProvides,
                                   Provider<UpdateIssueUseCase> updateIssueUseCaseProvider,
                                   Provider<ApplyChecklistUseCase> applyChecklistUseCaseProvider,
                                   Provider<CloseIssueUseCase> closeIssueUsaCaseProvider,
                                   Provider<EscalateIssueUseCase> escalateIssueUseCaseProvider,
                                   Provider<ProceedIssueUseCase> updateExecutorsUseCaseProvider,
                                   Provider<CreateAccidentEffectUseCase> createAccidentEffectUseCaseProvider,
                                   Provider<UpdateSlaUseCase> updateSlaUseCaseProvider,
                                   Provider<PutChecklistUseCase> putChecklistUseCaseProvider,
                                   Provider<ProcessOrderBarcodeUseCase> processOrderBarcodeUseCaseProvider,
                                   Provider<FptrPrintOrderRefundReceiptUseCase> orderRefundReceiptUseCaseProvider,
                                   Provider<GetInventoryAuditUseCase> getInventoryAuditUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.seenEventUseCaseProvider = seenEventUseCaseProvider;
        this.getIssueUseCaseProvider = getIssueUseCaseProvider;
        this.updateIssueRatingUseCaseProvider = updateIssueRatingUseCaseProvider;
        this.acquireIssueUseCaseProvides = acquireIssueUseCaseProvides;
        this.releaseIssueUseCaseProvides = releaseIssueUseCaseProvides;
        this.updateIssueUseCaseProvider = updateIssueUseCaseProvider;
        this.applyChecklistUseCaseProvider = applyChecklistUseCaseProvider;
        this.closeIssueUsaCaseProvider = closeIssueUsaCaseProvider;
        this.escalateIssueUseCaseProvider = escalateIssueUseCaseProvider;
        this.updateExecutorsUseCaseProvider = updateExecutorsUseCaseProvider;
        this.createAccidentEffectUseCaseProvider = createAccidentEffectUseCaseProvider;
        this.updateSlaUseCaseProvider = updateSlaUseCaseProvider;
        this.putChecklistUseCaseProvider = putChecklistUseCaseProvider;
        this.processOrderBarcodeUseCaseProvider = processOrderBarcodeUseCaseProvider;
        this.orderRefundReceiptUseCaseProvider = orderRefundReceiptUseCaseProvider;
        this.getInventoryAuditUseCaseProvider = getInventoryAuditUseCaseProvider;
    }

    public Cancellable postSeenEvent(String id) {
        SeenEventUseCase seuc = seenEventUseCaseProvider.get();
        // A null callback means the outcome is not reported back to the caller; only the returned
        // handle remains.
        useCaseExecutor.submit(seuc, new SeenEventUseCase.RequestValues(id), null);
        return seuc;
    }

    public Cancellable postGetIssue(long id, ExceptionCallback<Issue> callback) {
        GetIssueUseCase giuc = getIssueUseCaseProvider.get();
        useCaseExecutor.submit(giuc, new GetIssueUseCase.RequestValues(id), callback);
        return giuc;
    }

    public Cancellable postUpdateIssueRating(long issueId, int rating, ExceptionCallback<Issue> callback) {
        UpdateIssueRatingUseCase uiruc = updateIssueRatingUseCaseProvider.get();
        // The third request value is always true here, while MainActivityInteractor sends false to
        // the same use case, so the two screens' rating updates differ only in that flag.
        useCaseExecutor.submit(uiruc, new UpdateIssueRatingUseCase.RequestValues(issueId, rating, true), callback);
        return uiruc;
    }

    public Cancellable postUpdateIssueProgress(long issueId, GeoPosition position, boolean decline, boolean silent, ExceptionCallback<AcquiredStatus> callback) {
        UseCase uc;

        // decline true selects ReleaseIssueUseCase and false selects AcquireIssueUseCase; both
        // receive the same IssueRequestValue of id and position and report an AcquiredStatus.
        if (decline)
            uc = releaseIssueUseCaseProvides.get();
        else
            uc = acquireIssueUseCaseProvides.get();

        // Uses the four-argument submit overload so the silent flag reaches the executor; most
        // issue methods in this class use the three-argument form.
        useCaseExecutor.submit(uc, new IssueRequestValue(issueId, position), callback, silent);
        return uc;
    }

    public Cancellable postUpdateIssue(long issueId, Map<String, Object> params, ExceptionCallback<Issue> callback) {
        UpdateIssueUseCase uiuc = updateIssueUseCaseProvider.get();
        // Sends the params map with null as the third value; postMarkAsAccident reuses this use
        // case with null params and true in that slot.
        useCaseExecutor.submit(uiuc, new UpdateIssueUseCase.RequestValues(issueId, params, null), callback);
        return uiuc;
    }

    public Cancellable postApplyCheckList(long issueId, Map<String, Object> params, Location location, ExceptionCallback<Issue> callBack) {
        ApplyChecklistUseCase acuc = applyChecklistUseCaseProvider.get();
        // Apply, close and escalate build identical ProcessIssueRequestValues with null executor
        // ids, so the same params and location lead to different actions only through the chosen
        // use case.
        useCaseExecutor.submit(acuc, new ProcessIssueRequestValues(issueId, params, null, location), callBack);
        return acuc;
    }

    public Cancellable postCloseIssue(long issueId, Map<String, Object> params, Location location, ExceptionCallback<Issue> callback) {
        CloseIssueUseCase ciuc = closeIssueUsaCaseProvider.get();
        useCaseExecutor.submit(ciuc, new ProcessIssueRequestValues(issueId, params, null, location), callback);
        return ciuc;
    }

    public Cancellable postEscalateIssue(long issueId, Map<String, Object> params, Location location, ExceptionCallback<Issue> callback) {
        EscalateIssueUseCase eiuc = escalateIssueUseCaseProvider.get();
        useCaseExecutor.submit(eiuc, new ProcessIssueRequestValues(issueId, params, null, location), callback);
        return eiuc;
    }

    public Cancellable postProceedIssue(long issueId, long[] executorsIds, Map<String, Object> params, Location location, ExceptionCallback<Issue> callback) {
        ProceedIssueUseCase piuc = updateExecutorsUseCaseProvider.get();
        // The only call that fills the executor ids slot of ProcessIssueRequestValues; the array
        // is passed on as given, including null.
        useCaseExecutor.submit(piuc, new ProcessIssueRequestValues(issueId, params, executorsIds, location), callback);
        return piuc;
    }

    public Cancellable postMarkAsAccident(long issueId, ExceptionCallback<Issue> callback) {
        UpdateIssueUseCase uiuc = updateIssueUseCaseProvider.get();
        // Example: postMarkAsAccident(42, cb) submits RequestValues(42, null, true), whereas
        // postUpdateIssue(42, params, cb) submits RequestValues(42, params, null) to the same use
        // case.
        useCaseExecutor.submit(uiuc, new UpdateIssueUseCase.RequestValues(issueId, null, true), callback);
        return uiuc;
    }

    public Cancellable postCreateAccidentEffect(long issueId, long effectTypeId, String effectDescription, Location location, ExceptionCallback<Issue> callback) {
        CreateAccidentEffectUseCase caeuc = createAccidentEffectUseCaseProvider.get();
        // The request values take the description before the type id, the reverse of this method's
        // parameter order; because the types are String and long, swapping them would not compile.
        useCaseExecutor.submit(caeuc, new CreateAccidentEffectUseCase.RequestValues(issueId, effectDescription, effectTypeId, location), callback);
        return caeuc;
    }

    public Cancellable postUpdateSla(long issueId, long slaId, String slaDetail, ExceptionCallback<Issue> callback) {
        UpdateSlaUseCase usuc = updateSlaUseCaseProvider.get();
        useCaseExecutor.submit(usuc, new UpdateSlaUseCase.RequestValues(issueId, slaId, slaDetail), callback);
        return usuc;
    }

    /**
     * Completion carries no payload: the callback is typed on Unit, so it signals only success or
     * an exception.
     */
    public Cancellable putChecklistValue(long issueId, String key, boolean value, ExceptionCallback<Unit> callback) {
        PutChecklistUseCase pcuc = putChecklistUseCaseProvider.get();
        useCaseExecutor.submit(pcuc, new PutChecklistUseCase.RequestValues(issueId, key, value), callback);
        return pcuc;
    }

    public Cancellable processOrderBarcode(Issue issue, String barcode, OrderLine orderLine, ExceptionCallback<GatherOrderInfo> callback) {
        ProcessOrderBarcodeUseCase pobuc = processOrderBarcodeUseCaseProvider.get();
        // The id and the in-progress flag are read from the issue at call time and copied into the
        // request; a null issue throws NullPointerException here, before anything is submitted.
        useCaseExecutor.submit(pobuc, new ProcessOrderBarcodeUseCase.RequestValues(issue.getId(), issue.isInProgress(),
                issue.getOrderInfo(), barcode, orderLine), callback);
        return pobuc;
    }

    public Cancellable postOrderRefundReceipt(OrderInfo orderInfo, ExceptionCallback<Boolean> callback) {
        FptrPrintOrderRefundReceiptUseCase fporruc = orderRefundReceiptUseCaseProvider.get();
        // The second request value is always false; callers cannot change it through this method.
        useCaseExecutor.submit(fporruc, new FptrPrintOrderRefundReceiptUseCase.RequestValues(orderInfo, false), callback);
        return fporruc;
    }

    /**
     * Takes an int id, while the issue methods in this class take long.
     */
    public Cancellable getInventoryAudit(int id, ExceptionCallback<InventoryAudit> callback) {
        GetInventoryAuditUseCase giauc = getInventoryAuditUseCaseProvider.get();
        useCaseExecutor.submit(giauc, new GetInventoryAuditUseCase.RequestValues(id), callback);
        return giauc;
    }
}
