/*
 * Supplies rows for a ListView of order entries, one per element of a list it shares by reference
 * with its caller. getView inflates order_status_item only when no recycled row is offered. It
 * caches the row's child views in a ViewHolder stored as the row tag, then writes the item's
 * pickup and delivery places, names, weight, remark, date, status, vehicle type and package count
 * into those views. Because the list is not copied, the caller changes it and then calls
 * notifyDataSetChanged to refresh the rows.
 */
package dratenia.android.com.fragment;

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

//装货订单
public class Take_goods_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list, so the empty list created here is
     * dropped and both sides see the same element changes.
     */
    private List<Order_status1_bean.rowsBean> list_map = new ArrayList<Order_status1_bean.rowsBean>();
    private int selectItem = 0;
    Context mContext;

    public Take_goods_adapter(List<Order_status1_bean.rowsBean> list_map, Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
        this.list_map = list_map;
        this.mContext = mContext;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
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
        // The row id is just the position, so the same id points to a different order whenever the
        // list is cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // With no recycled row, the layout is inflated and each child is looked up once. They are
        // kept in a holder attached as the tag, so later reuse of this row skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.order_status_item, null);
            viewHolder.departure_destination = (TextView) convertView.findViewById(R.id.departure_destination);
            viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.sj_cartype_sj_weight = (TextView) convertView.findViewById(R.id.sj_cartype_sj_weight);
            viewHolder.dbz_remark = (TextView) convertView.findViewById(R.id.dbz_remark);
            viewHolder.dbz_begindate = (TextView) convertView.findViewById(R.id.dbz_begindate);
            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.sj_cartype = (TextView) convertView.findViewById(R.id.sj_cartype);
            viewHolder.sj_package = (TextView) convertView.findViewById(R.id.sj_package);
            viewHolder.baz_name = (TextView) convertView.findViewById(R.id.baz_name);
            viewHolder.zc_city = (TextView) convertView.findViewById(R.id.zc_city);
            viewHolder.zc_name = (TextView) convertView.findViewById(R.id.zc_name);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row still shows a previous item's text, so the setText calls below
            // overwrite it for this position.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // City and district are joined by a full-width space; string concatenation prints a null
        // getter result as the word null.
        viewHolder.departure_destination.setText(list_map.get(position).getDbz_city() + "　" + list_map.get(position).getDbz_district());
        viewHolder.baz_name.setText(list_map.get(position).getDbz_name());
        viewHolder.zc_city.setText(list_map.get(position).getZc_city() + "　" + list_map.get(position).getZc_district());
        viewHolder.zc_name.setText(list_map.get(position).getZc_name());
        viewHolder.sj_cartype_sj_weight.setText("货重：" +list_map.get(position).getDbz_weight() + "吨");
        viewHolder.dbz_remark.setText("详情：" + list_map.get(position).getDbz_remark());
        viewHolder.dbz_begindate.setText("发货日期：" +list_map.get(position).getDbz_begindate());
        viewHolder.status.setText("状态："+ list_map.get(position).getStatus_name());
        viewHolder.sj_cartype.setText("车类型:" + list_map.get(position).getSj_cartype_name());
        viewHolder.sj_package.setText("包数:" +list_map.get(position).getDbz_packagecount() + "包");
        return convertView;
    }

    class ViewHolder {
        TextView departure_destination;
        TextView distance;
        TextView sj_cartype_sj_weight;
        TextView dbz_remark;
        TextView dbz_begindate;
        TextView status;
        TextView sj_cartype;
        TextView sj_package;
        ImageView ic_check;
        TextView baz_name;
        TextView zc_city;
        TextView zc_name;


    }
}
