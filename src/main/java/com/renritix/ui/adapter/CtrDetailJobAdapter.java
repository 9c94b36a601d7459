/*
 * Supplies rows for a ListView of TaskEntityModel tasks. Each row has a date-range header and a
 * detail section that expands or collapses when tapped. getView inflates a fresh row on each call
 * and sets the arrow and the detail visibility from the task's close flag, so the expanded state
 * lives in the model, not in the view. A tap flips that flag, updates the row in place, and asks
 * CtrDetailAc.setListViewHeight to resize the parent list to the new row heights.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.activity.CtrDetailAc;
import com.renritix.ui.model.TaskEntityModel;

import java.util.List;

public class CtrDetailJobAdapter extends BaseAdapter {

    /**
     * Held by reference, so the setClose calls below change the caller's task objects.
     */
    private List<TaskEntityModel> mTaskList;
    private LayoutInflater inflater;
    public CtrDetailJobAdapter(List<TaskEntityModel> mTaskList, Context context){
        this.mTaskList=mTaskList;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView index the list directly, which is only
        // reached when getCount is above 0.
        return mTaskList==null ? 0:mTaskList.size();
    }
    @Override
    public Object getItem(int position) {
        return mTaskList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        // Inflates a new row with no parent every time and ignores the recycled view, so nothing
        // from an earlier row carries over.
        view = inflater.inflate(R.layout.item_ctrdetail_job, null);
        LinearLayout layout = view.findViewById(R.id.detail_click);
        final LinearLayout detail_detail = view.findViewById(R.id.detail_detail);
        final TextView detail_jiantou = view.findViewById(R.id.detail_jiantou);
        /*
        * detail_detail：下面的部分
        * detail_jiantou：展开旁边的箭头
        * detail_time：与上面一样的时间
        * detail_txt1：开始时间
        * detail_txt2：时间间隔
        * detail_txt3：X轴位置
        * detail_txt4：Y轴位置
        * */
        TextView detail_time = view.findViewById(R.id.detail_time);
        TextView detail_txt1 = view.findViewById(R.id.detail_txt1);
        TextView detail_txt2 = view.findViewById(R.id.detail_txt2);
        TextView detail_txt3 = view.findViewById(R.id.detail_txt3);
        TextView detail_txt4 = view.findViewById(R.id.detail_txt4);
        detail_time.setText(mTaskList.get(position).getTaskStartDate()+" ~ "+mTaskList.get(position).getTaskEndDate());
        detail_txt1.setText(mTaskList.get(position).getTaskStartTime());
        detail_txt2.setText("间隔："+mTaskList.get(position).getTaskGap()+"h");
        detail_txt3.setText("X轴位置(MM)："+mTaskList.get(position).getLocationX());
        detail_txt4.setText("Y轴位置(MM)："+mTaskList.get(position).getLocationY());
        // A close value of 0 means collapsed: jiantou2 arrow, detail hidden. Any other value means
        // expanded.
        if (mTaskList.get(position).getClose()==0){
            detail_jiantou.setBackgroundResource(R.mipmap.jiantou2);
            detail_detail.setVisibility(View.GONE);
        }else {
            detail_jiantou.setBackgroundResource(R.mipmap.jiantou1);
            detail_detail.setVisibility(View.VISIBLE);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 0 and 1. A stored value other than 0 or 1 shows as expanded and
                // becomes 0 after one tap.
                if (mTaskList.get(position).getClose()==0){
                    detail_jiantou.setBackgroundResource(R.mipmap.jiantou1);
                    detail_detail.setVisibility(View.VISIBLE);
                    mTaskList.get(position).setClose(1);
                }else {
                    detail_jiantou.setBackgroundResource(R.mipmap.jiantou2);
                    detail_detail.setVisibility(View.GONE);
                    mTaskList.get(position).setClose(0);
                }
                // The row height has just changed, so the list is measured again. The cast
                // requires the parent to be a ListView.
                CtrDetailAc.setListViewHeight((ListView)viewGroup);
            }
        });
        return view;
    }
}
