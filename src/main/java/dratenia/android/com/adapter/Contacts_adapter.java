/*
 * Feeds a ListView with contacts_item rows: the name, with the label in front, and "电话:" plus the
 * phone. Subclasses pass lists of rowsBean subtypes through the constructor and may change label,
 * which getView reads on every bind. Row views are inflated once per recycled view, and their
 * TextViews are kept in a ViewHolder tag.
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
import dratenia.android.com.bean.Contacts_bean;

/**
 * Receivers found by phone (Act_add_contacts_list): name and phone, one contacts_item row each.
 * The other receiver and contact lists show their rows the same way.
 */
public class Contacts_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * The wildcard accepts lists of any rowsBean subclass, so the ContactByCustomerBean,
     * Inter_getCustomerList2_bean and Contacts_bean2 rows pass straight in; the adapter only reads
     * them.
     */
    private List<? extends Contacts_bean.rowsBean> list_map = new ArrayList<>();
    Context mContext;
    /**
     * Package-private so a subclass constructor can replace it after super(), as
     * ContactByCustomer_Adapter does; every row then uses the new label.
     */
    String label = "接货人:";

    public Contacts_adapter(List<? extends Contacts_bean.rowsBean> list_map, Context mContext) {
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
        // Position as id, not the receiver id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means inflate and cache; a recycled one carries its holder in the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.contacts_item, null);
            viewHolder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.item_phone = (TextView) convertView.findViewById(R.id.item_phone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For label "接货人:" and name "X" the row reads "接货人:X"; a null name shows "null".
        viewHolder.item_name.setText(label + list_map.get(position).getName());
        viewHolder.item_phone.setText("电话:" + list_map.get(position).getPhone());
        return convertView;
    }

    class ViewHolder {
        TextView item_name, item_phone;
    }
}
