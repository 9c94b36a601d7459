/*
 * Feeds a two-level expandable list where each group is one SettingModel and its children are the
 * entries of that model's sensor list. Group rows show the field name and an icon picked by
 * matching that name. Child rows show a title and a min~max range whose unit depends on sensor
 * type, plus an image whose background reflects the sensor's auto status. getChildView stores the
 * current holder and sensor bean in fields before calling buttonStatus, which reads both, so that
 * call must come after those assignments. Taps on a child's setting text or image are passed to
 * the OnItemClickListener with the row positions, the tapped view's id and the row's bean.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.model.SettingModel;

import java.util.List;

public class SettingAdapter extends BaseExpandableListAdapter {
    /**
     * Set through setClickListener; the child click lambdas call it without a check, so it must be
     * set before any child row is tapped.
     */
    private OnItemClickListener clickListener;
    private Context mContext;
    private List<SettingModel> settingModelList;
    private SettingModel.SensorListBean sensorModelListBean;
    /**
     * Holds the holder of the child row currently being bound and is overwritten on every
     * getChildView call.
     */
    private ChildHolder childHolder;
    /**
     * Written only by buttonStatus; holds the auto status of the last child row bound.
     */
    private int status = 0;

    public SettingAdapter(Context mContext, List<SettingModel> settingModels) {
        super();
        this.mContext = mContext;
        this.settingModelList = settingModels;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        if (settingModelList == null)
            return 0;
        return settingModelList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry has no children; otherwise the count is the size of its sensor list.
        if (settingModelList.get(groupPosition) == null)
            return 0;
        return settingModelList.get(groupPosition).getSensorList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return settingModelList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return settingModelList.get(groupPosition).getSensorList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; child ids repeat across groups, and hasStableIds returning
        // false tells the list not to rely on them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupHolder holder = null;
        // Holder pattern: a new row stores its looked-up views in its tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new GroupHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.frag_setting_item_father_level, null);
            holder.tv_base_name = convertView.findViewById(R.id.tv_basename);
            holder.iv_serial_num = convertView.findViewById(R.id.iv_serial_num);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        String fieldName = settingModelList.get(groupPosition).getFieldName();
        holder.tv_base_name.setText(fieldName);

        // Exact string match on the field name; the third case and the default share an icon, so
        // any unknown name gets that icon too.
        switch (fieldName) {
            case "泵房":
                holder.iv_serial_num.setBackgroundResource(R.mipmap.setting_bengfan);
                break;

            case "气象站":
                holder.iv_serial_num.setBackgroundResource(R.mipmap.setting_qixiangzhan);
                break;
            case "单体棚区":
                holder.iv_serial_num.setBackgroundResource(R.mipmap.setting_dapeng);
                break;
            default:
                holder.iv_serial_num.setBackgroundResource(R.mipmap.setting_dapeng);
                break;

        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = ((LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.frag_setting_item_subgrade_level, null);
            childHolder.tv_title = convertView.findViewById(R.id.tv_title);
            childHolder.tv_soil_limit = convertView.findViewById(R.id.tv_soil_limit);
            childHolder.tv_soile_setting = convertView.findViewById(R.id.tv_soile_setting);
            childHolder.imageView = convertView.findViewById(R.id.imageView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // kept in a field because buttonStatus() reads this bean and childHolder, so both must be
        // set for the current row before it runs.
        sensorModelListBean = settingModelList.get(groupPosition).getSensorList().get(childPosition);

        int deviceType = sensorModelListBean.getSensorType();

        buttonStatus();

        // Types 2 and 5 use a %RH unit and 4 uses ℃; type 2 takes its title from the bean, while 4
        // and 5 use fixed titles. For example, type 4 with min 20 and max 80 shows "20~80℃". Any
        // other type leaves a recycled row's earlier title and range text in place.
        switch (deviceType) {
            case 2:
                childHolder.tv_title.setText(sensorModelListBean.getSensorName());
                childHolder.tv_soil_limit.setText(sensorModelListBean.getMinVal() + "~" + sensorModelListBean.getMaxVal() + "%RH");
                break;
            case 4:
                childHolder.tv_title.setText("空气温度");
                childHolder.tv_soil_limit.setText(sensorModelListBean.getMinVal() + "~" + sensorModelListBean.getMaxVal() + "℃");
                break;
            case 5:
                childHolder.tv_title.setText("空气湿度");
                childHolder.tv_soil_limit.setText(sensorModelListBean.getMinVal() + "~" + sensorModelListBean.getMaxVal() + "%RH");
                break;
        }

        // These ids are captured so the listener can tell which of the two views was tapped.
        final int settingViewId = childHolder.tv_soile_setting.getId();
        final int imageViewId = childHolder.imageView.getId();
        // the shared field is overwritten by later rows, so each row keeps its own bean
        final SettingModel.SensorListBean rowBean = sensorModelListBean;

        // Listeners are set again on every bind, so a recycled view reports the positions and bean
        // of the row it now shows.
        childHolder.tv_soile_setting.setOnClickListener(v -> clickListener.onClick(groupPosition, childPosition, settingViewId, rowBean));
        childHolder.imageView.setOnClickListener(v -> clickListener.onClick(groupPosition, childPosition, imageViewId, rowBean));
        return convertView;
    }

    /**
     * Maps auto status 0 to 3 onto four image backgrounds; any other value leaves the image as a
     * recycled row had it.
     */
    private void buttonStatus() {
        status = sensorModelListBean.getAutoStatus();
        switch (status) {
            case 0:
                childHolder.imageView.setBackgroundResource(R.mipmap.slide_off);
                break;
            case 1:
                childHolder.imageView.setBackgroundResource(R.mipmap.slide_on);
                break;
            case 2:
                childHolder.imageView.setBackgroundResource(R.mipmap.sliding02);
                break;
            case 3:
                childHolder.imageView.setBackgroundResource(R.mipmap.sliding01);
                break;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        public ImageView iv_serial_num;
        public TextView tv_base_name;

    }

    class ChildHolder {
        public ImageView imageView;
        public TextView tv_title;
        public TextView tv_soil_limit;
        public TextView tv_soile_setting;

    }

    /**
     * Receives the group and child positions, the id of the tapped view (setting text or image)
     * and that row's sensor bean.
     */
    public interface OnItemClickListener {
        void onClick(int groupPosition, int childPosition, int viewId, SettingModel.SensorListBean sensorListBean);
    }
}
