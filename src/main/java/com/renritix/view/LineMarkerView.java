/*
 * Draws the tooltip for a two-line chart. Dataset 0 reads points from today's list and dataset 1
 * from the history list, both indexed by the entry's x index. The marker is placed centred above
 * the touched point.
 */
package com.renritix.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.renritix.R;
import com.renritix.ui.model.HistoryModel;

import java.util.List;

public class LineMarkerView extends MarkerView {

    private TextView tvContent;
    private List<HistoryModel.TodayBean> data;
    private List<HistoryModel.HistoryBean> data2;

    public LineMarkerView(Context context, int layoutResource,List<HistoryModel.TodayBean> dataList,List<HistoryModel.HistoryBean> dataList2) {
		super(context, layoutResource);
        data=dataList;
        data2=dataList2;
        tvContent = findViewById(R.id.ac_marker_view_content);
	}

    // callbacks everytime the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, int dataSetIndex) {
        //通过e.getXIndex()来获取当前数据的索引做判断各自处理
        String info;
        //data为今日的数据，data2为历史的数据
        if (dataSetIndex == 0) {
            // The x index must be a valid position in that list; any dataset index other than 0 or
            // 1 leaves the text as it was.
            int index = e.getXIndex();
            String time=data.get(index).getTime();
            // Drops the first five characters of time, so time needs at least five. replace then
            // turns every pipe, including any inside the time or value, into a line break, giving
            // trimmed time, newline, label and value.
            info=time.substring(5,time.length())+"|上报值:";
            info+=data.get(index).getValue();
            info=info.replace("|","\n");
            tvContent.setText(info);
        } else if (dataSetIndex == 1) {
            int index = e.getXIndex();
            String time=data2.get(index).getTime();

            info=time.substring(5,time.length())+"|上报值:";
            info+=data2.get(index).getValue();
            info=info.replace("|","\n");
            tvContent.setText(info);
        }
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
