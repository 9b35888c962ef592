/*
 * Lists orders as rows of order_status_item, showing origin and destination places with the
 * sending and receiving unit names, weight, remark, send date, status, car type and package count.
 * Widgets are found once per new row and cached in a ViewHolder tag for recycled rows. The list is
 * held by reference, so changes the caller makes to it show through getCount and getView.
 * selectItem is only stored and returned.
 */
package dratenia.android.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.bean.Order_status1_bean;

public class Order_status_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    Context mContext;
    private List<Order_status1_bean.rowsBean> list_map = new ArrayList<>();
    /**
     * Defaults to 0 and is read only by getSelectItem.
     */
    private int selectItem = 0;

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    /**
     * 构造函数
     *
     * @param list_map 数据源
     * @param mContext 上下文
     */
    public Order_status_adapter(List<Order_status1_bean.rowsBean> list_map, Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. Its widgets, including the
        // daoda image, are cached once.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.order_status_item, null);
            // 获取控件对象
            viewHolder.departure_destination = (TextView) convertView.findViewById(R.id.departure_destination);
            viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.sj_cartype_sj_weight = (TextView) convertView.findViewById(R.id.sj_cartype_sj_weight);
            viewHolder.dbz_remark = (TextView) convertView.findViewById(R.id.dbz_remark);
            viewHolder.dbz_begindate = (TextView) convertView.findViewById(R.id.dbz_begindate);

            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.sj_cartype = (TextView) convertView.findViewById(R.id.sj_cartype);
            viewHolder.sj_package = (TextView) convertView.findViewById(R.id.sj_package);
            viewHolder.daoda = (ImageView) convertView.findViewById(R.id.daoda);

            viewHolder.baz_name = (TextView) convertView.findViewById(R.id.baz_name);
            viewHolder.zc_city = (TextView) convertView.findViewById(R.id.zc_city);
            viewHolder.zc_name = (TextView) convertView.findViewById(R.id.zc_name);

            // 设置控件集到convertView
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows reuse the holder set by setTag in the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 设置数据源

        viewHolder.daoda.setVisibility(View.VISIBLE);

        viewHolder.departure_destination.setText(list_map.get(position).getDbz_city() + "　" +
                list_map.get(position).getDbz_district());

        viewHolder.baz_name.setText("发货单位:" + list_map.get(position).getDbz_name());

        // The destination uses the same full-width space join as the origin line.
        viewHolder.zc_city.setText(list_map.get(position).getZc_city() + "　" +
                list_map.get(position).getZc_district());

        viewHolder.zc_name.setText("接货单位:" + list_map.get(position).getZc_name());

        // The weight text starts with a space and ends with a unit, for example 3.5 gives "
        // 货重：3.5吨".
        viewHolder.sj_cartype_sj_weight.setText(" 货重：" + list_map.get(position).getDbz_weight() + "吨");

        viewHolder.dbz_remark.setText("详情：" + list_map.get(position).getDbz_remark());
        viewHolder.dbz_begindate.setText("发货日期：" + list_map.get(position).getDbz_begindate());

        viewHolder.status.setText("状态：" + list_map.get(position).getStatus_name());

        viewHolder.sj_cartype.setText("车类型:" + list_map.get(position).getSj_cartype_name());
        // The count gets a label and unit, for example 12 gives "包数:12包".
        viewHolder.sj_package.setText("包数:" + list_map.get(position).getDbz_packagecount() + "包");

        return convertView;
    }


    /**
     * Holds one row's widgets so each bind sets text by field instead of searching by id.
     */
    class ViewHolder {

        TextView departure_destination;
        TextView distance;
        TextView sj_cartype_sj_weight;
        TextView dbz_remark;
        TextView dbz_begindate;
        TextView status;
        TextView sj_cartype;
        TextView sj_package;

        ImageView daoda;

        TextView baz_name;
        TextView zc_city;
        TextView zc_name;
    }
}
