/*
 * Binds a list of template rows to ListView rows. Each new row inflates dbztemplatelist_item once
 * and stores its widgets in a ViewHolder set as the view's tag, so recycled rows skip the lookups.
 * getView fills each row with its name, company, customer info, goods type, package count and
 * weight. It then picks one of two labels from the row's type and shows two extra line groups only
 * when the type is "1". The caller's list is kept by reference, so changes the caller makes to it
 * change what getCount and getView return.
 */
package dratenia.android.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.bean.DbzTemplateList_bean;

public class DbzTemplateList_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    Context mContext;
    /**
     * The empty list is only a default, since the constructor always replaces it. A null list
     * passed in makes getCount throw.
     */
    private List<DbzTemplateList_bean.rowsBean> list_map = new ArrayList<>();
    /**
     * Starts at 0. Nothing in this adapter reads it except getSelectItem.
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
    public DbzTemplateList_adapter(List<DbzTemplateList_bean.rowsBean> list_map, Context mContext) {
        // Built once from the context and reused for every row that needs inflating.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row to reuse, so the widgets are found
        // once here and cached in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.dbztemplatelist_item, null);
            // 获取控件对象
            viewHolder.dbzname_value = (TextView) convertView
                    .findViewById(R.id.dbzname_value);
            viewHolder.zccompanyname_value = (TextView) convertView
                    .findViewById(R.id.zccompanyname_value);
            viewHolder.zccustomerinfo_value = (TextView) convertView
                    .findViewById(R.id.zccustomerinfo_value);
            viewHolder.dbzgoodstype_value = (TextView) convertView
                    .findViewById(R.id.dbzgoodstype_value);
            viewHolder.dbzpackagecount_value = (TextView) convertView
                    .findViewById(R.id.dbzpackagecount_value);
            viewHolder.dbzweight_value = (TextView) convertView
                    .findViewById(R.id.dbzweight_value);
            viewHolder.item_type = (TextView) convertView
                    .findViewById(R.id.item_type);

            viewHolder.zc_1 = (LinearLayout) convertView
                    .findViewById(R.id.zc_1);
            viewHolder.zc_2 = (LinearLayout) convertView
                    .findViewById(R.id.zc_2);

            // 设置控件集到convertView
            convertView.setTag(viewHolder);
        } else {
            // A recycled row was built in the branch above, so its tag always holds a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 设置数据源
        viewHolder.dbzname_value.setText(list_map.get(position).getDbz_name());
        // Each bind reads the row fresh from list_map by position, so a reused view shows the
        // current row's data.
        viewHolder.zccompanyname_value.setText(list_map.get(position).getZc_companyname());
        viewHolder.zccustomerinfo_value.setText(list_map.get(position).getZc_customer_info());
        viewHolder.dbzgoodstype_value.setText(list_map.get(position).getDbz_goodstype_name());
        // Numbers are joined with a unit suffix, for example a count of 12 gives "12包" and a
        // weight of 3.5 gives "3.5吨".
        viewHolder.dbzpackagecount_value.setText(list_map.get(position).getDbz_packagecount() + "包");
        viewHolder.dbzweight_value.setText(list_map.get(position).getDbz_weight() + "吨");

        // The type is compared with equals on the string. Only "1" takes this branch, any other
        // value takes the else branch, and a null type throws NullPointerException.
        if (list_map.get(position).getType().equals("1")) {
            viewHolder.item_type.setText("普通发布");
            // 复用的视图可能已隐藏这两行
            viewHolder.zc_1.setVisibility(View.VISIBLE);
            viewHolder.zc_2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_type.setText("自提发布");
            // GONE removes both groups from the layout so they take no space. Each branch sets
            // both groups because a recycled row keeps whatever visibility its last row left.
            viewHolder.zc_1.setVisibility(View.GONE);
            viewHolder.zc_2.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Caches the widget references found once per inflated row. It is a non-static inner class, so
     * each instance holds a reference to the adapter.
     */
    class ViewHolder {
        TextView dbzname_value;
        TextView zccompanyname_value;
        TextView zccustomerinfo_value;
        TextView dbzgoodstype_value;
        TextView dbzpackagecount_value;
        TextView dbzweight_value;
        TextView item_type;

        LinearLayout zc_1;
        LinearLayout zc_2;
    }
}
