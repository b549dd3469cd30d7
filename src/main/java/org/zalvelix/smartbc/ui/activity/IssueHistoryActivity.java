package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.zalvelix.common.model.issue.IssueTransaction;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.activity.module.IssueHistoryModule;
import org.zalvelix.smartbc.ui.adapter.IssueHistoryAdapter;

import ru.sbcs.prodom.R;

/**
 * Lists the transactions of one issue, oldest first, as handed over by the issue screen.
 */
public class IssueHistoryActivity extends AbstractActivity {

    @Inject
    IssueHistoryAdapter adapter;

    private ArrayList<IssueTransaction> transactions;

    public static void start(Activity activity, ArrayList<IssueTransaction> transactions) {
        Intent intent = new Intent(activity, IssueHistoryActivity.class);
        intent.putParcelableArrayListExtra("org.zalvelix.EXTRA_TRANSACTIONS", transactions);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        App.getUserComponent().plus(new IssueHistoryModule(this)).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void processExtraDataFromIntent() {
        transactions = getIntent().getParcelableArrayListExtra("org.zalvelix.EXTRA_TRANSACTIONS");
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_issue_history);
        setTitle(R.string.title_issue_history);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if (transactions != null) {
            adapter.update(transactions);
        }
    }
}
