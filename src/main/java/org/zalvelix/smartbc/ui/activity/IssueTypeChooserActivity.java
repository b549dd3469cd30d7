package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.model.issue.IssueType;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.issue.GetAllIssueTypeUseCase;

import ru.sbcs.prodom.R;

/**
 * Lets the user check issue types, nested by sub-types, and returns the checked ids and names.
 */
public class IssueTypeChooserActivity extends AbstractChooserActivity<IssueType> implements WeakSmbcHandlerCallback<List<IssueType>> {

    @Inject
    UseCaseExecutor executor;

    @Inject
    Provider<GetAllIssueTypeUseCase> getAllIssueTypeUseCaseProvider;

    public static void launch(Activity activity, long[] ids) {
        Intent intent = new Intent(activity, IssueTypeChooserActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_IDS", ids);
        activity.startActivityForResult(intent, 620);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        App.getUserComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        tryToApply();
    }

    @Override
    void setContentView() {
        setContentView(R.layout.activity_issue_type_chooser);
    }

    @Override
    protected String getItemDescription(IssueType item) {
        return item.getName();
    }

    @Override
    protected boolean hasSubItems(IssueType item) {
        return item.hasSubTypes();
    }

    @Override
    protected List<IssueType> getSubItems(IssueType item) {
        return item.getSubTypes();
    }

    @Override
    protected void obtainDataFromSrv(boolean isForceSynch) {
        executor.submit(getAllIssueTypeUseCaseProvider.get(), NoRequestValues.NO_VALUES, new WeakSmbcHandler(this));
    }

    @Override
    public void onRequestError(Exception e) {
        onPostObtainDataFromSrvExecute(null, null, e);
    }

    @Override
    public void onRequestCompleted(List<IssueType> data) {
        onPostObtainDataFromSrvExecute(null, data, null);
    }
}
