/*
 * Shows a job list and two line charts. initView sets the title and attaches a JobAdapter to the
 * recycler view. It then starts an asynchronous job-list request, fills the shared xData and data
 * lists with 100 random sample points, and calls setChart on each chart. setChart styles a chart,
 * sizes its left axis from maxdata and calls setData, which turns the shared data list into one
 * line dataset. Both charts read the same lists, so those lists must be filled before the setChart
 * calls.
 */
package com.renritix.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.adapter.JobAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.ChartModel;
import com.renritix.ui.model.JobModel;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.NumberUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LineMarkerView2;
import com.renritix.view.LusTiHoodTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IrriChartAc extends LusTiHoodBaseActivity<LoginView, LoginPresenter> implements OnChartValueSelectedListener {
    private JobAdapter mAdapter;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;

    @BindView(R.id.recycle_flu)
    RecyclerView recyclerViewFlu;
    @BindView(R.id.chart_ph)
    LineChart mChartPh;
    @BindView(R.id.chart_ec)
    LineChart mChartEc;


    @Override
    protected LoginPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_irri_detail_chart;
    }


    /**
     * Sets the height of the left axis. With the value 10, setChart takes the 0..100 branch and
     * sets the axis maximum to 10 × 1.3 = 13.
     */
    int maxdata = 10;

    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        title.setTitleText("详情");
        title.setBackClickListener(v -> onBackPressed());
        int detailId = getIntent().getIntExtra("detailId", -1);
        mAdapter = new JobAdapter(getApplicationContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);


        recyclerViewFlu.setLayoutManager(layoutManager);
        recyclerViewFlu.setAdapter(mAdapter);
        // Sent before the charts are built; the job list is filled later, when the response
        // arrives.
        jobPageGet(true);
        // sample data for the charts
        for (int i = 0; i < 100; i++) {
            // Each of the 100 passes adds a random x label and a model. The model's time is the
            // index as text and its value is a random double in [0, 1) as text, so every point
            // lies below the axis maximum of 13.
            xData.add("as" + new Random().nextInt());
            ChartModel model = new ChartModel();
            model.setTime(i + "");
            model.setValue(new Random().nextDouble() + "");
            data.add(model);
        }
        // Both charts are given the same lists, so they draw identical lines.
        setChart(mChartPh);
        setChart(mChartEc);


    }

    public void setChart(LineChart chart) {
        chart.setNoDataText("数据初始化中");
        chart.setDescription("");
        chart.setOnChartValueSelectedListener(this);
        chart.setHighlightEnabled(false);
        // Sets the minimum scale factors to 1 on the x axis and 0 on the y axis.
        chart.setScaleMinima(1f, 0);
        chart.setTouchEnabled(true);
        chart.setScaleXEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.9f);
        // enable dragging
        chart.setDragEnabled(true);
        // enable scaling and dragging
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);

        chart.setPinchZoom(false);
        chart.setBackgroundColor(context.getResources().getColor(R.color.c_409eff));
        // The marker view receives the same data list that setData plots.
        LineMarkerView2 mv = new LineMarkerView2(context, R.layout.ac_marker_view, data);
        chart.setMarkerView(mv);
        chart.animateX(0);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // The x axis is styled above but disabled here, so its labels and line are not drawn.
        xAxis.setEnabled(false);
        xAxis.setAvoidFirstLastClipping(true);
        // The labels come from the random xData list, one per sample.
        xAxis.setValues(xData);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(context.getResources().getColor(R.color.white));
        leftAxis.setTextSize(9f);
        leftAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
        leftAxis.setGridColor(context.getResources().getColor(R.color.c_80ffffff));
        leftAxis.setGridLineWidth(1f);
        // This later call replaces the dash pattern set by the 10f, 10f call, giving dashes of 1
        // with gaps of 2.
        leftAxis.enableGridDashedLine(1, 2, 0);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);

        // Headroom grows with the peak value. Values 0..100 get 30 % extra and 101..1000 get 50 %.
        // Anything else, including negatives, gets 80 %; for example, 500 gives a maximum of 750.
        if (maxdata <= 100 && maxdata >= 0) {
            leftAxis.setAxisMaxValue(maxdata * 1.3f);
        } else if (maxdata <= 1000 && maxdata > 100) {
            leftAxis.setAxisMaxValue(maxdata * 1.5f);
        } else {
            leftAxis.setAxisMaxValue(maxdata * 1.8f);
        }

        leftAxis.setDrawLimitLinesBehindData(true);

        setData(chart);
    }


    List<String> xData = new ArrayList<>();
    List<ChartModel> data = new ArrayList<>();

    /**
     * Each model's time becomes an x label. Its value, parsed with NumberUtils.parseFloat, becomes
     * an entry at x index i, so labels and entries stay aligned by position.
     */
    private void setData(LineChart lineChart) {
        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                xValues.add(data.get(i).getTime());
                float value = NumberUtils.parseFloat(data.get(i).getValue());
                yValues.add(new Entry(value, i));
            }
        }

        // create a dataset and give it a type
        // y轴的数据集合
        LineDataSet dataSet = new LineDataSet(yValues, "");
        // 用y轴的集合来设置参数
        dataSet.setValueTextColor(ColorTemplate.getHoloBlue());
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(context.getResources().getColor(R.color.white)); // 线条颜色
        dataSet.setDrawValues(false);

        dataSet.setLineWidth(1);//线条宽度
        dataSet.setFillAlpha(65);// 透明度
        dataSet.setCircleSize(5f);
        dataSet.setCircleColor(context.getResources().getColor(R.color.transparent));
        dataSet.setFillColor(ColorTemplate.getHoloBlue());
        dataSet.setHighLightColor(context.getResources().getColor(R.color.white));
        dataSet.setDrawCircles(true);
        dataSet.setDrawCircleHole(true);
        dataSet.setDrawCubic(true);
        // create a data object with the datasets
        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        // With no models the dataset is left out, so the chart gets LineData with an empty label
        // list and an empty dataset list.
        if (data != null && data.size() > 0)
            lineDataSets.add(dataSet); // add the datasets

        // Replaces whatever data the chart held before.
        lineChart.setData(new LineData(xValues, lineDataSets));

    }


    /**
     * Required by OnChartValueSelectedListener; both callbacks do nothing.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Queues a GET request for the job list and returns its result list at once. The list is empty
     * on return and is filled only inside onResponse on success.
     */
    private List<JobModel> jobPageGet(boolean firstLoad) {
        List<JobModel> dataArr = new ArrayList<>();
        String url = "http://farm-service.example/jobDeploy/api/listPage" + "?farmId=12";

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A status of 0 counts as success. Any other status shows the failure
                            // toast and leaves the adapter unchanged.
                            if (response.getInt("status") == 0) {
                                // getJSONObject and getJSONArray throw JSONException if data or
                                // aData is missing; the catch below only logs it, with no toast.
                                JSONArray array = response.getJSONObject("data").getJSONArray("aData");
                                if (array.length() > 0) {
                                    int len = array.length();
                                    for (int i = 0; i < len; i++) {
                                        // Each array item is turned back into a JSON string and
                                        // parsed into a JobModel with fastjson. The cast requires
                                        // every item to be a JSON object.
                                        JobModel job = com.alibaba.fastjson.JSONObject.parseObject(((JSONObject) array.get(i)).toString(), JobModel.class);
                                        dataArr.add(job);
                                    }
                                }

                                // When firstLoad is false, the parsed jobs go only into dataArr
                                // and nothing is shown. The only call passes true.
                                if (firstLoad) {
                                    mAdapter.setNewData(dataArr);
                                }
                            } else {
                                ToastUtils.showString("查询失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors show the same failure toast as a nonzero status.
                ToastUtils.showString("查询失败");
            }
        });
        // Sets a 60000 ms timeout, zero retries and a backoff multiplier of 1.0. The override
        // makes the policy report a current retry count of 2 regardless of what has happened.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        // The tag lets requests be cancelled together through the queue.
        getRequest.setTag("testGet");
        MyApplication.getHttpQueues().add(getRequest);
        return dataArr;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }


}
