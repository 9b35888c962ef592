/*
 * Feeds a list of SupplyBean.rowsBean entries into rows built from the supply_item layout, one
 * entry per position. getCount, getItem and getItemId all index the same list the constructor
 * receives. getView fills either a new row or a recycled one through a ViewHolder kept in the
 * view's tag. Tapping the phone text passes that row's dbz phone to AppIndex.call, so the Context
 * given to the constructor must be an AppIndex, or the tap throws ClassCastException.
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
import dratenia.android.com.activity.AppIndex;
import dratenia.android.com.bean.SupplyBean;
import dratenia.android.com.view.TextURLView;

public class Supply_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's own list, not a copy. Later edits to that
     * list appear only after the owner calls notifyDataSetChanged, and a null list makes getCount
     * throw NullPointerException.
     */
    private List<SupplyBean.rowsBean> list_map = new ArrayList<>();
    Context mContext;
    private int selectItem = 0;
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
    public int getSelectItem() {
        return selectItem;
    }

    public Supply_adapter(List<SupplyBean.rowsBean> list_map, Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
        this.list_map = list_map;
        this.mContext = mContext;
    }

    public int getCount() {
        return list_map.size();
    }

    public Object getItem(int position) {
        return list_map.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so it is not stable: after an insert at index 0, the item
        // that had id 3 reports id 4.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Copied into a final local so the click listener below can read it. The listener looks
        // the item up again when tapped, so it dials whatever entry sits at this index at that
        // moment.
        final int finalPosition = position;
        ViewHolder viewHolder;

        // Views are inflated and looked up only for a fresh row. A recycled row already carries
        // its ViewHolder in its tag, which saves the findViewById calls on every scroll.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null root, so the layout_ attributes on the layout's root element
            // are ignored.
            convertView = inflater.inflate(R.layout.supply_item, null);
            viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.sj_cartype_sj_weight = (TextView) convertView.findViewById(R.id.sj_cartype_sj_weight);
            viewHolder.dbz_remark = (TextView) convertView.findViewById(R.id.dbz_remark);
            viewHolder.dbz_begindate = (TextView) convertView.findViewById(R.id.dbz_begindate);
            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.dbz_packagecount = (TextView) convertView.findViewById(R.id.dbz_packagecount);
            viewHolder.dbz_address = (TextView) convertView.findViewById(R.id.dbz_address);
            viewHolder.dbz_name = (TextView) convertView.findViewById(R.id.baz_name);
            viewHolder.phone = (TextURLView) convertView.findViewById(R.id.phone);
            viewHolder.zc_city = (TextView) convertView.findViewById(R.id.zc_city);
            viewHolder.zc_name = (TextView) convertView.findViewById(R.id.zc_name);
            viewHolder.dbz_city = (TextView) convertView.findViewById(R.id.dbz_city);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.dbz_city.setText(list_map.get(position).getDbz_city()+"　"+list_map.get(position).getDbz_district());//发车地点
        viewHolder.dbz_name.setText("发货单位:" + list_map.get(position).getDbz_name());//发货单位
        viewHolder.zc_city.setText(list_map.get(position).getZc_city()+"　"+list_map.get(position).getZc_district());//目的地
        viewHolder.zc_name.setText("接货单位:" + list_map.get(position).getZc_name());//接货单位
        viewHolder.sj_cartype_sj_weight.setText("货重：" + list_map.get(position).getDbz_weight());//货重
        viewHolder.dbz_remark.setText("详情：" + list_map.get(position).getDbz_remark());//详情
        viewHolder.dbz_begindate.setText("发货日期：" + list_map.get(position).getDbz_begindate());//发货日期
        viewHolder.status.setText("状态：" + list_map.get(position).getStatus_name());//状态
        viewHolder.dbz_address.setText("打包站地址：" + list_map.get(position).getDbz_address());//打包站地址
        viewHolder.dbz_packagecount.setText("包数：" + list_map.get(position).getDbz_packagecount());//包数
        viewHolder.phone.setText(list_map.get(position).getDbz_phone());
        // A new listener replaces the one left on a recycled row, so a tap always goes to the
        // entry bound last.
        viewHolder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppIndex) mContext).call(list_map.get(finalPosition).getDbz_phone());
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView ic_check;
        TextView distance;
        TextView departure_destination;//发车地
        TextView dbz_city;//发车地址
        TextView zc_city;//接货地址
        TextView zc_name;//接货单位
        TextView dbz_name;//发货单位
        TextURLView phone;//联系电话
        TextView sj_cartype_sj_weight;//货重
        TextView dbz_remark;//详情
        TextView dbz_begindate;//发货日期
        TextView status;//状态
        TextView dbz_packagecount;//包数
        TextView dbz_address;//打包站地址
    }


}
