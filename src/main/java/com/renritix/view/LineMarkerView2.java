package com.renritix.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.renritix.R;
import com.renritix.ui.model.ChartModel;

import java.util.List;

/**
 * Marker text for a chart whose datasets all read from one list.
 */
public class LineMarkerView2 extends MarkerView {

    private TextView tvContent;
    private List<ChartModel> data;

    public LineMarkerView2(Context context, int layoutResource, List<ChartModel> dataList) {
		super(context, layoutResource);
        data=dataList;
        tvContent = findViewById(R.id.ac_marker_view_content);
	}

    // callbacks everytime the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, int dataSetIndex) {
        //通过e.getXIndex()来获取当前数据的索引
                // The dataset index is ignored, so every dataset must share the list's x order.
                // The value follows a line break and a colon.
                tvContent.setText(data.get(e.getXIndex()).getTime()+"\n:"+data.get(e.getXIndex()).getValue());
	}

	@Override
	public int getXOffset() {
		// 设置横向偏移量居中(默认为右
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset() {
		// 设置纵向偏移量在目标点上方
		return -getHeight();
	}
}
