/*
 * Turns each Company_bean row into a customer_company_item view showing its name and address, and
 * reuses row views through a ViewHolder kept as the view's tag.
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
import dratenia.android.com.activity.authentication.Company_bean;

/**
 * Receiving companies of a receiver (All_Customer_info): name and address, one customer_company_item row each.
 */
public class All_Customer_info_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    private List<Company_bean.rowsBean> list_map = new ArrayList<>();
    Context mContext;

    public All_Customer_info_adapter(List<Company_bean.rowsBean> list_map, Context mContext) {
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
        // The position doubles as the id, so a row's id changes when rows are inserted above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view is inflated and its two text views looked up once, then stored as the
        // tag. A recycled view reuses that holder and skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the root layout parameters of the item layout are not
            // taken from a parent.
            convertView = inflater.inflate(R.layout.customer_company_item, null);
            viewHolder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.item_address = (TextView) convertView.findViewById(R.id.item_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.item_name.setText(list_map.get(position).getName());
        // The address gets the "地址:" prefix through string concatenation, so a null address shows
        // as "地址:null".
        viewHolder.item_address.setText("地址:" + list_map.get(position).getAddress());
        return convertView;
    }

    class ViewHolder {
        TextView item_name, item_address;
    }
}
