/*
 * Shows one sensor's data. initView reads the "title" and "tModel" extras, prepares an empty chart
 * and list, then asks LinePresenter for the history and recent data of the sensor id. The
 * presenter answers through the LineView callbacks. showHistorySensor builds a shared x-axis of
 * time-of-day labels and one point list per series indexed by position, and sets the y range with
 * a margin. showRecentSensor refills the list the adapter was built with, and errors become a
 * toast.
 */
package com.renritix.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.renritix.R;
import com.renritix.ui.adapter.LineAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.HistoryModel;
import com.renritix.ui.model.SensorModel;
import com.renritix.ui.presenter.LinePresenter;
import com.renritix.ui.view.LineView;
import com.renritix.utils.CheckIsNull;
import com.renritix.utils.NumberUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LineMarkerView;
import com.renritix.view.LusTiHoodTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器曲线：从数据页点一个传感器进来（extras "tModel" 传感器、"title" 标题）。
 * 上面是今日（数据集 0）和历史（数据集 1）两条曲线，点一个点显示它的时间和上报值；
 * 下面是该传感器的近期数据列表。
 */
public class LineChartAc extends LusTiHoodBaseActivity<LineView, LinePresenter> implements LineView {

    /**
     * Filled by LineChartAc_ViewBinding; these are null until binding runs and again after unbind.
     */
    @BindView(R.id.ac_line_chart_title)
    LusTiHoodTitle title;
    @BindView(R.id.ac_line_chart_name)
    TextView txtName;
    @BindView(R.id.ac_line_chart)
    LineChart mChart;
    @BindView(R.id.ac_line_chart_recycle)
    RecyclerView recyclerView;

    private SensorModel sensorModel;
    private LineAdapter lineAdapter;
    private List<SensorModel> recentList = new ArrayList<>();

    @Override
    protected LinePresenter createPresenter() {
        return new LinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_line_chart;
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        title.setTitleText(CheckIsNull.checkString(getIntent().getStringExtra("title")));
        title.setBackClickListener(v -> onBackPressed());
        // A SensorModel must be passed under "tModel", since its name, unit and id are read below
        // with no null check.
        sensorModel = (SensorModel) getIntent().getSerializableExtra("tModel");
        // For example, name "Temperature" and unit "℃" give "Temperature（℃）".
        txtName.setText(CheckIsNull.checkString(sensorModel.getSensorName())
                + "（" + CheckIsNull.checkString(sensorModel.getUnit()) + "）");

        //近期数据
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        lineAdapter = new LineAdapter(context, recentList);
        recyclerView.setAdapter(lineAdapter);

        // The chart is set up before the requests go out, so it shows the loading text until
        // history data arrives.
        setChart();
        mPresenter.getHistorySensor(context, sensorModel.getId());
        mPresenter.getRecentSensor(context, sensorModel.getId());
    }

    private void setChart() {
        mChart.setNoDataText("数据加载中");
        mChart.setDescription("");
        mChart.setHighlightEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setBackgroundColor(context.getResources().getColor(R.color.white));
        Legend legend = mChart.getLegend();
        legend.setEnabled(true);
        legend.setTextColor(context.getResources().getColor(R.color.c_606266));
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(context.getResources().getColor(R.color.c_606266));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAvoidFirstLastClipping(true);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(context.getResources().getColor(R.color.c_606266));
        leftAxis.setTextSize(9f);
        leftAxis.setGridColor(context.getResources().getColor(R.color.c_ebeef5));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is shown, and createDataSet binds both series to it.
        rightAxis.setEnabled(false);
    }

    @Override
    public void showHistorySensor(HistoryModel model) {
        // A missing list counts as empty, so either series may be absent on its own.
        List<HistoryModel.TodayBean> todayList = model.getToday() != null ? model.getToday() : new ArrayList<>();
        List<HistoryModel.HistoryBean> historyList = model.getHistory() != null ? model.getHistory() : new ArrayList<>();
        // With no point in either series the chart gets no data. It shows this text instead, and
        // invalidate redraws it.
        if (todayList.isEmpty() && historyList.isEmpty()) {
            mChart.setNoDataText("暂无历史数据");
            mChart.invalidate();
            return;
        }
        // 点一个点时显示它的时间和上报值：数据集 0 读今日，数据集 1 读历史
        LineMarkerView mv = new LineMarkerView(context, R.layout.ac_marker_view, todayList, historyList);
        mChart.setMarkerView(mv);

        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> todayValues = new ArrayList<>();
        ArrayList<Entry> historyValues = new ArrayList<>();
        // Starting at the extremes lets the first value set both bounds. -Float.MAX_VALUE is used
        // because Float.MIN_VALUE is the smallest positive float, not the lowest value.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        // The x-axis spans the longer series. Labels come from today while it has a point at i,
        // then from history: with 3 today and 5 history points, labels 0 to 2 are today's times
        // and 3 and 4 are history's.
        int count = Math.max(todayList.size(), historyList.size());
        for (int i = 0; i < count; i++) {
            // x 轴只显示时刻（"2024-05-01 08:00:00" 显示为 "08:00:00"）
            String time = i < todayList.size() ? todayList.get(i).getTime() : historyList.get(i).getTime();
            time = CheckIsNull.checkString(time);
            // A time without a space is shown whole.
            xValues.add(time.contains(" ") ? time.substring(time.indexOf(" ") + 1) : time);
        }
        for (int i = 0; i < todayList.size(); i++) {
            float value = NumberUtils.parseFloat(todayList.get(i).getValue());
            // Entry(value, i) places the point at x index i, so point i of each series lines up
            // with label i.
            todayValues.add(new Entry(value, i));
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        for (int i = 0; i < historyList.size(); i++) {
            float value = NumberUtils.parseFloat(historyList.get(i).getValue());
            historyValues.add(new Entry(value, i));
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        // 上下各留出一些空间
        float space = (max - min) * 0.2f;
        // When all values are equal the range is 0, so a fixed margin of 1 keeps the line off the
        // edges. For example, min 10 and max 20 give space 2 and an axis from 8 to 22.
        if (space == 0) {
            space = 1;
        }
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinValue(min - space);
        leftAxis.setAxisMaxValue(max + space);

        // 两个数据集都加上（可能为空），下标和 LineMarkerView 的判断一致
        ArrayList<LineDataSet> lineDataSets = new ArrayList<>();
        // The two colours let the legend tell today's series from history's.
        lineDataSets.add(createDataSet(todayValues, "今日", context.getResources().getColor(R.color.c_409eff)));
        lineDataSets.add(createDataSet(historyValues, "历史", context.getResources().getColor(R.color.c_67C23A)));
        mChart.setData(new LineData(xValues, lineDataSets));
        // Draws the lines in from left to right over 500 ms.
        mChart.animateX(500);
    }

    private LineDataSet createDataSet(List<Entry> values, String label, int color) {
        // Shared styling for both series: a filled circle on each point, no value labels, and a
        // grey highlight line when a point is tapped.
        LineDataSet dataSet = new LineDataSet(values, label);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setHighLightColor(Color.GRAY);
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleSize(3f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    @Override
    public void showRecentSensor(List<SensorModel> list) {
        // The list instance the adapter was built with is cleared and refilled, not reassigned,
        // and then the adapter is told to redraw.
        recentList.clear();
        recentList.addAll(list);
        lineAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // Any failed request reported by the presenter ends here as a toast; the chart keeps
        // whatever text it shows.
        ToastUtils.showString(msg);
    }
}
