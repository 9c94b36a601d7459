/*
 * Shows a farm's tasks on two tabs, a current task list and a history list, each a paged
 * RecyclerView with pull-to-refresh and load-more. The farmId from the launching Intent and the
 * shared page counter index are sent to TaskListPresenter, which answers through the taskList and
 * historyList callbacks. The isHistory flag records which tab is visible, and each callback
 * ignores a response meant for the hidden tab. index goes back to 1 on a tab switch, a refresh or
 * a return from a task. Tapping a row opens TaskWaitActivity for current tasks, whose return
 * reloads the list, or TaskHistroyDetailsActivity for history.
 */
package com.renritix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renritix.R;
import com.renritix.ui.adapter.TaskHistroyAdapter;
import com.renritix.ui.adapter.TaskListAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.CtrTaskHistoryModel;
import com.renritix.ui.model.CtrTaskModel;
import com.renritix.ui.model.RecordHistroyModel;
import com.renritix.ui.model.RecordModel;
import com.renritix.ui.presenter.TaskListPresenter;
import com.renritix.ui.view.TaskListView;
import com.renritix.utils.SystemBarManager;
import com.renritix.view.LusTiHoodTitle;

public class CtrSumAc extends LusTiHoodBaseActivity<TaskListView, TaskListPresenter> implements TaskListView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.main_fragment_title)
    LusTiHoodTitle title;

    @BindView(R.id.irrigate_title)
    TextView irrigateTitle;
    @BindView(R.id.irrigate_line)
    View irrigateLine;

    @BindView(R.id.history_title)
    TextView historyTitle;
    @BindView(R.id.history_line)
    View historyLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * True while the history tab is shown; every request and callback branches on it.
     */
    private boolean isHistory = false;
    /**
     * Defaults to 0 when the launching Intent carries no farmId extra.
     */
    private Integer farmId = 0;
    private static final int REQUESTCODE_refresh = 2;//刷新
    /**
     * One-based page number shared by both tabs. Only the visible tab is paged, so every switch or
     * refresh sets it back to 1 before requesting.
     */
    private int index = 1;

    private TaskListAdapter taskListAdapter;
    private TaskHistroyAdapter taskHistroyAdapter;

    /**
     * Colours the tapped tab's title and underline blue and sets the other tab to a black title
     * with a white underline.
     */
    @OnClick({R.id.history_ll, R.id.irrigate_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.history_ll:
                historyTitle.setTextColor(Color.parseColor("#409eff"));
                historyLine.setBackgroundColor(Color.parseColor("#409eff"));
                irrigateTitle.setTextColor(Color.parseColor("#000000"));
                irrigateLine.setBackgroundColor(Color.parseColor("#ffffff"));
                // Only an actual tab switch restarts at page 1 and sends a request. Tapping the tab
                // already shown only recolours it and keeps its page.
                if (!isHistory) {
                    recyclerViewHistory.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    isHistory = true;
                    index = 1;
                    historyGet();
                }
                break;
            case R.id.irrigate_ll:
                irrigateTitle.setTextColor(Color.parseColor("#409eff"));
                irrigateLine.setBackgroundColor(Color.parseColor("#409eff"));

                historyTitle.setTextColor(Color.parseColor("#000000"));
                historyLine.setBackgroundColor(Color.parseColor("#ffffff"));
                if (isHistory) {
                    recyclerViewHistory.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isHistory = false;
                    index = 1;
                    irrigateGet();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_ctr;
    }

    @Override
    protected TaskListPresenter createPresenter() {
        return new TaskListPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        title.setBackClickListener(view -> onBackPressed());
        swipe_refresh.setOnRefreshListener(this);
        isHistory = false;
        farmId = getIntent().getIntExtra("farmId", 0);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerViewHistory.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Both adapters start with no data; the first page of current tasks arrives through
        // taskList after irrigateGet below.
        taskListAdapter = new TaskListAdapter(null);
        recyclerView.setAdapter(taskListAdapter);
        taskListAdapter.setOnLoadMoreListener(this, recyclerView);
        taskListAdapter.disableLoadMoreIfNotFullPage();

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        taskHistroyAdapter = new TaskHistroyAdapter(null);
        recyclerViewHistory.setLayoutManager(manager2);
        recyclerViewHistory.setAdapter(taskHistroyAdapter);
        taskHistroyAdapter.setOnLoadMoreListener(this, recyclerViewHistory);
        taskHistroyAdapter.disableLoadMoreIfNotFullPage();

        // Only the current-task tab is requested at start; the history list stays empty until its
        // tab is first selected.
        irrigateGet();
    }

    @Override
    public void initListener() {
        super.initListener();
        taskListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,  View view, int position) {
                // The row is read back from the adapter and checked for null before its id and
                // status are passed on.
                CtrTaskModel model = (CtrTaskModel) adapter.getItem(position);
                if (model != null) {
                    Intent intent = new Intent(CtrSumAc.this, TaskWaitActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("status", model.getStatus());
                    // Started for a result so that onActivityResult can reload the list when the
                    // task screen closes.
                    startActivityForResult(intent, REQUESTCODE_refresh);
                }
            }
        });

        taskHistroyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,  View view, int position) {
                CtrTaskHistoryModel model = (CtrTaskHistoryModel) adapter.getItem(position);
                if (model != null) {
                    Intent intent = new Intent(CtrSumAc.this, TaskHistroyDetailsActivity.class);
                    intent.putExtra("id", model.getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void irrigateGet() {
        mPresenter.taskList(this, farmId, index, -1);
    }

    private void historyGet() {
        mPresenter.historyList(this, farmId, index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Page 1 replaces the adapter's data, stops the refresh spinner and re-enables load-more. A
     * later page either ends paging when it is empty or appends its rows. A response that arrives
     * while the history tab is shown matches neither branch and is dropped. Example: after
     * load-more has raised index to 3, an empty page calls loadMoreEnd(false) and the list stops
     * paging.
     */
    @Override
    public void taskList(RecordModel model) {
        if (!isHistory && index == 1) {
            swipe_refresh.setRefreshing(false);
            taskListAdapter.setNewData(model.getRecords());
            taskListAdapter.setEnableLoadMore(true);
        } else if (!isHistory && index != 1) {
            // Only later pages are checked for a null model or empty records; an empty later page
            // marks the end of the list.
            if (model == null || model.getRecords() == null || model.getRecords().size() == 0) {
                taskListAdapter.loadMoreEnd(false);
            } else {
                taskListAdapter.setEnableLoadMore(true);
                taskListAdapter.loadMoreComplete();
                taskListAdapter.addData(model.getRecords());
            }
        }

    }

    /**
     * Same rules as taskList, applied to the history adapter and only while the history tab is
     * shown.
     */
    @Override
    public void historyList(RecordHistroyModel model) {
        if (isHistory && index == 1) {
            swipe_refresh.setRefreshing(false);
            taskHistroyAdapter.setNewData(model.getRecords());
            taskHistroyAdapter.setEnableLoadMore(true);
        } else if (isHistory && index != 1) {
            if (model == null || model.getRecords() == null || model.getRecords().size() == 0) {
                taskHistroyAdapter.loadMoreEnd(false);
            } else {
                taskHistroyAdapter.setEnableLoadMore(true);
                taskHistroyAdapter.loadMoreComplete();
                taskHistroyAdapter.addData(model.getRecords());
                taskHistroyAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Pull-to-refresh restarts the visible tab at page 1; the spinner is stopped in the matching
     * callback's page-1 branch.
     */
    @Override
    public void onRefresh() {
        index = 1;
        if (!isHistory) {
            irrigateGet();
        } else {
            historyGet();
        }
    }

    /**
     * Raises index before requesting and turns load-more off so that it cannot fire again until
     * the response turns it back on. For example, index 2 asks for page 2, and scrolling to the
     * bottom again waits for that answer.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!isHistory) {
            index++;
            taskListAdapter.setEnableLoadMore(false);
            irrigateGet();
        } else {
            index++;
            taskHistroyAdapter.setEnableLoadMore(false);
            historyGet();
        }
    }

    /**
     * Any return from TaskWaitActivity reloads page 1 of the current list, whatever the result
     * code, but only if that tab is still shown; on the history tab nothing is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_refresh) {
            if (!isHistory) {
                index = 1;
                irrigateGet();
            }
        }
    }
}
