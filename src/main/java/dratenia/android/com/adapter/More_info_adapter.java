/*
 * Lists rows with a title, remark and creation time in the footer_item layout. New rows cache
 * their three TextViews in a ViewHodler set as the view's tag, and recycled rows reuse them. The
 * list is kept by reference, so the caller's later changes show up through getCount and getView.
 */
package dratenia.android.com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.bean.GetOrderZc_bean;

public class More_info_adapter extends BaseAdapter {

    private Context context;
    private List<GetOrderZc_bean.rowsBean> list;
    private int select;
    public void setSelectItem(String url){
        this.select=select;
    }
    public More_info_adapter(Context context, List<GetOrderZc_bean.rowsBean> list) {
        this.context = context;
        this.list = list;

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler=null;
        // Only a fresh row is inflated and searched for its widgets. A reused row takes them from
        // its tag.
        if(convertView == null) {
            hodler = new ViewHodler();
            convertView = View.inflate(context, R.layout.footer_item, null);

            hodler.home_footer_title = (TextView) convertView.findViewById(R.id.home_footer_title);
            hodler.home_footer_info = (TextView) convertView.findViewById(R.id.home_footer_info);
            hodler.home_footer_time = (TextView) convertView.findViewById(R.id.home_footer_time);

            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }


        // The values are set raw, without labels or units, and a null value clears the TextView's
        // text.
        hodler.home_footer_title.setText(list.get(position).getTitle());
        hodler.home_footer_info.setText(list.get(position).getRemark());
        hodler.home_footer_time.setText(list.get(position).getCreatedatetime());

        return convertView;
    }


    /**
     * Holds the three TextViews of one inflated row for reuse.
     */
    class ViewHodler {
        private TextView home_footer_title,home_footer_info,home_footer_time;

    }

}
