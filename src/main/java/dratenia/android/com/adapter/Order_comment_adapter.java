/*
 * Lists finished orders with route, weight, remark, send date, status, car type and package count,
 * using order_status_item2 rows with widgets cached in a ViewHolder tag. A "go_next" button is
 * shown only for rows whose comment status is 0. Tapping it starts the Comment activity with that
 * row's id as the "id" extra. The list is held by reference, and selectItem is only stored and
 * returned.
 */
package dratenia.android.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.activity.min_order.Comment;
import dratenia.android.com.bean.Order_status1_bean;

public class Order_comment_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    Context mContext;
    private List<Order_status1_bean.rowsBean> list_map = new ArrayList<>();
    /**
     * Starts at 0 and is read only through getSelectItem.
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
    public Order_comment_adapter(List<Order_status1_bean.rowsBean> list_map, Context mContext) {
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
        // This branch inflates and searches the widgets once per new row. Reused rows take the
        // cached holder from the tag below.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.order_status_item2, null);
            // 获取控件对象
            viewHolder.departure_destination = (TextView) convertView.findViewById(R.id.departure_destination);
            viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.sj_cartype_sj_weight = (TextView) convertView.findViewById(R.id.sj_cartype_sj_weight);
            viewHolder.dbz_remark = (TextView) convertView.findViewById(R.id.dbz_remark);
            viewHolder.dbz_begindate = (TextView) convertView.findViewById(R.id.dbz_begindate);

            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.sj_cartype = (TextView) convertView.findViewById(R.id.sj_cartype);
            viewHolder.sj_package = (TextView) convertView.findViewById(R.id.sj_package);
            viewHolder.go_next = (TextView) convertView.findViewById(R.id.go_next);

            // 设置控件集到convertView
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 设置数据源
        viewHolder.departure_destination.setText(list_map.get(position).getDbz_address() + " - " +
                list_map.get(position).getZc_address());

        // Labels and units are added here, for example a weight of 3.5 gives "货重：3.5吨".
        viewHolder.sj_cartype_sj_weight.setText("货重：" + list_map.get(position).getDbz_weight() + "吨");
        viewHolder.dbz_remark.setText("详情：" + list_map.get(position).getDbz_remark());
        viewHolder.dbz_begindate.setText("发货日期：" + list_map.get(position).getDbz_begindate());

        viewHolder.status.setText("状态：" + list_map.get(position).getStatus_name());

        viewHolder.sj_cartype.setText("车类型:" + list_map.get(position).getSj_cartype_name());

        // The package count is shown with a label and unit, for example 12 gives "包数:12包".
        viewHolder.sj_package.setText("包数:" + list_map.get(position).getDbz_packagecount() + "包");

        // A comment status of 0 shows the button and any other value hides it. Both branches set
        // visibility because a recycled row keeps its old state.
        if (list_map.get(position).getDbz_commentstatus() == 0) {
            viewHolder.go_next.setVisibility(View.VISIBLE);
        } else {
            viewHolder.go_next.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the old one, so a recycled row opens the
        // id of the row it now shows. The position is final so the anonymous class can capture it.
        viewHolder.go_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Comment.class);
                // The id is read from list_map when the button is clicked, not when the row is
                // bound, so it reflects the list contents at that moment.
                intent.putExtra("id", list_map.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }


    /**
     * Caches one row's widgets. Only the fields assigned in getView are ever non-null.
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

        TextView go_next;

        ImageView ic_check;
    }
}
