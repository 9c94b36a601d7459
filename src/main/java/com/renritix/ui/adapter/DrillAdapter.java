/*
 * Shows task records in a RecyclerView, one row per task with its name, status, project, start
 * date and time, type and a nested list of the task's sites. The task's status decides which of
 * four action buttons the row shows. Each button opens a HitDialog confirmation. Confirming sends
 * a Volley POST with the task id and a target status. On success the adapter either changes that
 * model's status or removes it from mData, then redraws the list.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.model.DrillModel;
import com.renritix.utils.NewListView;
import com.renritix.utils.ToastUtils;
import com.renritix.view.HitDialog;

import java.util.List;

import org.json.JSONObject;

public class DrillAdapter extends RecyclerView.Adapter<DrillAdapter.MyViewHolder> {


    /**
     * Backing list kept by reference; postTaskStatus removes entries from this same list object,
     * so getItemCount and any caller holding the list see the change.
     */
    private List<DrillModel> mData;
    private Context context;

    /**
     * Both references are stored as given; context is later used for the nested site adapters and
     * for building confirmation dialogs.
     */
    public DrillAdapter(List<DrillModel> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false so RecyclerView itself decides when the row is added to
        // the parent.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_irrigate, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The click listeners are set once in the holder constructor, so storing the bound model
        // here lets them act on whichever task the recycled row shows now.
        holder.item = mData.get(position);
        holder.taskName.setText(mData.get(position).getTaskName());
        holder.taskStatus.setText(mData.get(position).getStatusValue());
        holder.drillName.setText(mData.get(position).getProName());
        // Start date and start time are joined with a single space into one text.
        holder.drillTime.setText(mData.get(position).getStartDate() + " " + mData.get(position).getStartTime());
        holder.drillType.setText(mData.get(position).getTypeName());

        // Every branch sets all four buttons and overwrites the text from getStatusValue, because
        // a recycled row keeps the previous task's visibility. Status 1 offers print and delete, 6
        // offers exit, and 2, 7 and any unlisted value show no buttons.
        if (mData.get(position).getStatus() == 1) {
            holder.cancel.setVisibility(View.GONE);
            holder.print.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.exit.setVisibility(View.GONE);
            holder.taskStatus.setText("待审核");
        } else if (mData.get(position).getStatus() == 2) {
            holder.cancel.setVisibility(View.GONE);
            holder.print.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.exit.setVisibility(View.GONE);
            holder.taskStatus.setText("下发中");
        } else if (mData.get(position).getStatus() == 3) {
            // For status 3 the cancel button appears only when isRepeat is 1; otherwise the row
            // has no actions.
            if (mData.get(position).getIsRepeat() == 1) {
                holder.cancel.setVisibility(View.VISIBLE);
            } else {
                holder.cancel.setVisibility(View.GONE);
            }
            holder.print.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.exit.setVisibility(View.GONE);
            holder.taskStatus.setText("已下发");
        } else if (mData.get(position).getStatus() == 6) {
            holder.cancel.setVisibility(View.GONE);
            holder.print.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.exit.setVisibility(View.VISIBLE);
            holder.taskStatus.setText("运行中");
        } else if (mData.get(position).getStatus() == 7) {
            holder.cancel.setVisibility(View.GONE);
            holder.print.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.exit.setVisibility(View.GONE);
            holder.taskStatus.setText("已完成");
        } else {
            holder.cancel.setVisibility(View.GONE);
            holder.print.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.exit.setVisibility(View.GONE);
            holder.taskStatus.setText("已取消");
        }


        // A new InnerAdapter is built on each bind so the nested list always shows the site list
        // of the task now in this row.
        InnerAdapter adapter = new InnerAdapter(context, mData.get(position).getTaskSiteList());
        holder.drillList.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // There is no null guard, so mData must be non-null from construction on.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Model of the row currently bound; null until the first onBindViewHolder for this holder.
         */
        DrillModel item;
        NewListView drillList;
        TextView taskName, taskStatus, drillName, drillTime, drillType, cancel, delete, print, exit;
        LinearLayout detail;

        MyViewHolder(View rootView) {
            super(rootView);
            drillList = rootView.findViewById(R.id.drill_list);
            taskName = rootView.findViewById(R.id.taskName);
            taskStatus = rootView.findViewById(R.id.taskStatus);
            drillName = rootView.findViewById(R.id.drillName);
            drillTime = rootView.findViewById(R.id.drillTime);
            drillType = rootView.findViewById(R.id.drillType);

            cancel = rootView.findViewById(R.id.item_order_cancel);
            delete = rootView.findViewById(R.id.item_order_delete);
            print = rootView.findViewById(R.id.item_order_print);
            exit = rootView.findViewById(R.id.item_order_exit);
            detail = rootView.findViewById(R.id.to_detail);
            // Each button sends its own target status to the server: exit 7, cancel 4, delete 0,
            // print 2.
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmStatusChange(item, 7);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmStatusChange(item, 4);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmStatusChange(item, 0);
                }
            });
            print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmStatusChange(item, 2);
                }
            });
        }
    }

    /**
     * Picks the dialog title from the target status; a status other than 2, 4, 0 or 7 leaves the
     * title empty. Nothing is sent until the user confirms, because the request starts only in
     * onCompleted.
     */
    private void confirmStatusChange(DrillModel model, int status) {
        String title = "";
        if (status == 2) {
            title = "确定要审核吗";
        } else if (status == 4) {
            title = "确定要取消吗";
        } else if (status == 0) {
            title = "确定要删除吗";
        } else if (status == 7) {
            title = "确定要终止吗";
        }

        // The dialog also receives the task id; it is built and shown at once, and each callback
        // dismisses it itself.
        new HitDialog.Builder(context)
                .setTitle(title)
                .setTaskId(model.getId())
                .setCallback(new HitDialog.Callback() {
                    @Override
                    public void onCompleted(HitDialog dialog) {
                        dialog.dismiss();
                        // The query carries the id and the target status, e.g. id 15 with status 4
                        // gives ?taskId=15&status=4; postTaskStatus puts the endpoint in front.
                        String url = "?taskId=" + model.getId() + "&status=" + status;

                        postTaskStatus(url, model, status);
                    }

                    @Override
                    public void onCancel(HitDialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();

    }

    /**
     * Posts with no JSON body; the response content is never read, only whether the call succeeded
     * or failed.
     */
    private void postTaskStatus(String url, final DrillModel model, final int status) {
        url = "http://farm-server.example/task/api/taskStatus" + url;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Statuses 4 and 2 keep the task and only change its status, so the next bind
                // redraws its buttons; 0 and 7 drop the task from mData.
                if (status == 4) {
                    model.setStatus(4);
                } else if (status == 2) {
                    model.setStatus(2);
                } else {
                    mData.remove(model);
                }
                // A full refresh is used because the removed or changed item's position is not
                // tracked here.
                notifyDataSetChanged();
                ToastUtils.showString("操作成功");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showString("操作失败");
            }
        });
        //设置超时时间
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60*1000, 0, 1.0f) {
            /* 重写重连的次数 */
            @Override
            public int getCurrentRetryCount() {
                // The policy sets a 60-second timeout, zero maximum retries and a backoff
                // multiplier of 1, while getCurrentRetryCount is overridden to report 2.
                return 2;
            }
        });
        /** 添加请求 */
        jsonObjectRequest.setTag("testGet");
        // Queued on the app-wide Volley queue under tag testGet so it can be cancelled by that
        // tag; Volley delivers both listeners on the main thread, where mData and the adapter are
        // changed.
        MyApplication.getHttpQueues().add(jsonObjectRequest);

    }


}
