/*
 * Adapts a list of Company_bean.rowsBean items into list rows. Each row shows the item's name,
 * type name, address, review status and an optional machine picture. Rows are recycled through a
 * ViewHolder, so getView sets every field again on each call, including the image's visibility.
 * selectItem is held for callers through its getter and setter.
 */
package dratenia.android.com.activity.authentication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.url.Url;

public class Company_adapter extends BaseAdapter {
    Context mContext;
    private List<Company_bean.rowsBean> list_map = new ArrayList<Company_bean.rowsBean>();

    public LayoutInflater inflater;

    public Company_adapter(List<Company_bean.rowsBean> appList, Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
        // The caller's list is stored by reference, so the adapter reads it as it stands at each
        // call.
        this.list_map = appList;
        this.mContext = mContext;
    }

    private int selectItem = 0;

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
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates company_item and caches its child views in a ViewHolder stored as the
        // tag. A recycled row takes the holder back from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //获得组件，实例化组件
            convertView = inflater.inflate(R.layout.company_item, null);
            viewHolder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.item_address = (TextView) convertView.findViewById(R.id.item_address);
            viewHolder.home_list_item_img = (ImageView) convertView.findViewById(R.id.home_list_item_img);
            viewHolder.item_status = (TextView) convertView.findViewById(R.id.item_status);
            viewHolder.item_typename = (TextView) convertView.findViewById(R.id.item_typename);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // A non-empty picture path loads Url.IMG plus that path, with a placeholder until it
        // arrives. An empty path makes the image INVISIBLE, so it keeps its layout space.
        if (list_map.get(position).getPicture_machine().length() > 0) {
            // 复用的view可能之前被隐藏
            viewHolder.home_list_item_img.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            //占位图
            options.placeholder(R.mipmap.udesk_defualt_failure);   //加载成功之前占位图
            Glide.with(mContext).load(Url.IMG + list_map.get(position).getPicture_machine()).apply(options).into(viewHolder.home_list_item_img);

        } else {
            viewHolder.home_list_item_img.setVisibility(View.INVISIBLE);
        }

        viewHolder.item_name.setText(list_map.get(position).getName());
        viewHolder.item_typename.setText(list_map.get(position).getTypename());
        viewHolder.item_address.setText(list_map.get(position).getAddress());
        // Status "1" shows the reviewed label. Any other value, including an empty one, shows the
        // unreviewed label.
        if (list_map.get(position).getStatus().equals("1")) {
            viewHolder.item_status.setText("已审核");
        } else {
            viewHolder.item_status.setText("未审核");
        }


        //每个view都有tag，使用该功能就可以提高布局效率
        //getTag()和setTag(),
        //如果转换过来的view存在，就不用初始化设置了，大大提高了效率
        return convertView;

    }

    class ViewHolder {
        TextView item_name, item_address, item_status, item_typename;
        ImageView home_list_item_img;

    }
}
