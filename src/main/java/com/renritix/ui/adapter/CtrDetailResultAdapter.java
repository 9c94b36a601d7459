/*
 * Supplies ListView rows for HistoryEntityModel records. Each row shows the monitor time, an X/Y/Z
 * location in MM, and a text that opens an image dialog. getView inflates a new row per call and
 * reads its record through getItem. The click builds a HitImgDialog with the stored context, and
 * the dialog's cancel callback only dismisses it.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.model.HistoryEntityModel;
import com.renritix.view.HitImgDialog;

import java.util.List;

public class CtrDetailResultAdapter extends BaseAdapter {

    private List<HistoryEntityModel> mHistoryList;
    private LayoutInflater inflater;
    /**
     * Kept alongside the inflater because the dialog builder needs a Context.
     */
    private Context context;
    public CtrDetailResultAdapter(List<HistoryEntityModel> mHistoryList, Context context){
        this.mHistoryList=mHistoryList;
        this.inflater = LayoutInflater.from(context);
        this.context=context;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is only reached for a list that exists.
        return mHistoryList==null ? 0:mHistoryList.size();
    }
    @Override
    public Object getItem(int position) {
        return mHistoryList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.item_ctrdetail_job2, null);
        // getItem returns Object, so the record is cast back to its model type here.
        HistoryEntityModel entry=(HistoryEntityModel)getItem(position);
        TextView detail_time = view.findViewById(R.id.detail_time);
        TextView detail_location = view.findViewById(R.id.detail_location);
        TextView detail_txt1 = view.findViewById(R.id.detail_txt1);
        detail_time.setText(entry.getMonitorDoTime());
        // For example, X 10, Y 20 and Z 5 give "X:10MM  Y:20MM  Z:5MM". If a getter returns null,
        // string concatenation prints "null" in its place.
        detail_location.setText("X:"+entry.getLocationX()+"MM"+"  Y:"+entry.getLocationY()+"MM"+"  Z:"+entry.getLocationZ()+"MM");
        // detail_txt1 opens the result image in a dialog
        detail_txt1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The image URL is a constant, so every row opens the same image whatever entry
                // holds.
                new HitImgDialog.Builder(context).setImgUrl("http://203.0.113.10:8888/logo/logo_only_one.png")
                        .setCallback(new HitImgDialog.Callback() {
                            // Cancelling only dismisses the dialog; no other state changes.
                            @Override
                            public void onCancel(HitImgDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
        return view;
    }
}
