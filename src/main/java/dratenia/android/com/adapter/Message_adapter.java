/*
 * Feeds a ListView with message rows. Each message_item row shows the title, the createdatetime
 * text, and "已读" or "未读" taken from the status. Row views are inflated only when no recycled view
 * is offered, and their three TextViews are cached in a ViewHolder tag. getCount and getItem read
 * the caller's list directly. Note the constructor takes the context first, unlike the other list
 * adapters.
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
import dratenia.android.com.bean.Message_bean;

/**
 * My messages (Message_page): title, time and read state, one message_item row each.
 */
public class Message_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    private List<Message_bean.rowsBean> list_map = new ArrayList<>();
    Context mContext;

    public Message_adapter(Context mContext, List<Message_bean.rowsBean> list_map) {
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
        // Position as id, so ids do not match the message id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means inflate and cache the three lookups; a recycled view brings its
        // holder in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The null parent means root layout params of message_item are not applied.
            convertView = inflater.inflate(R.layout.message_item, null);
            viewHolder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.item_time = (TextView) convertView.findViewById(R.id.item_time);
            viewHolder.item_status = (TextView) convertView.findViewById(R.id.item_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.item_title.setText(list_map.get(position).getTitle());
        // The time text is shown exactly as returned, with no parsing or formatting.
        viewHolder.item_time.setText(list_map.get(position).getCreatedatetime());
        // Only "1" counts as read; every other value shows as unread.
        if ("1".equals(list_map.get(position).getStatus())) {
            viewHolder.item_status.setText("已读");
        } else {
            viewHolder.item_status.setText("未读");
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_title, item_time, item_status;
    }
}
