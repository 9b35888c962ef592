/*
 * Feeds a ListView with driver rows from Choose_SJ_bean. Each car_user_item row gets the "司机:"
 * name on one line, and the car type name and plate on the other. The row view is inflated once
 * per recycled view, and its TextViews are cached in a ViewHolder tag. The caller's list is read
 * at every call.
 */
package dratenia.android.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.bean.Choose_SJ_bean;

/**
 * Drivers found by phone (Choose_SJ): name, car type and plate number, one car_user_item row each.
 */
public class Choose_sj_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    private List<Choose_SJ_bean.rowsBean> list_map = new ArrayList<>();
    Context mContext;

    public Choose_sj_adapter(List<Choose_SJ_bean.rowsBean> list_map, Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
        // The caller's list is kept by reference, so its changes show after notifyDataSetChanged.
        this.list_map = list_map;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list_map.size();
    }

    @Override
    public Object getItem(int position) {
        return list_map.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position as id, so ids follow row order rather than the driver id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and cache lookups only when no recycled view is offered; otherwise reuse the tag
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Shares car_user_item with Car_user_adapter, so both lists lay out rows the same way.
            convertView = inflater.inflate(R.layout.car_user_item, null);
            viewHolder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.item_carnumber = (TextView) convertView.findViewById(R.id.item_carnumber);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.item_name.setText("司机:" + list_map.get(position).getName());
        viewHolder.item_carnumber.setText(list_map.get(position).getType_name() + "　车牌号:" + list_map.get(position).getCar_number());
        return convertView;
    }

    class ViewHolder {
        TextView item_name, item_carnumber;
    }
}
