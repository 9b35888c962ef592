/*
 * Shows a list of driver trip rows, each with start and end places, remark, departure date, driver
 * phone, and car type with capacity. Each new row inflates homefragment_list_item once and keeps
 * its TextViews in a ViewHodler stored as the view's tag for reuse. The list passed to the
 * constructor is kept by reference, not copied.
 */
package dratenia.android.com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.bean.GetOrderDrive_bean;

public class Homelist_adapter extends BaseAdapter {

    private Context context;
    private List<GetOrderDrive_bean.rowsBean> list;
    private int select;
    public void setSelectItem(String url){
        this.select=select;
    }
    public Homelist_adapter(Context context, List<GetOrderDrive_bean.rowsBean> list) {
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
        // There is no recycled row here, so a new one is inflated and its widgets are found and
        // cached.
        if(convertView == null) {
            hodler = new ViewHodler();
            convertView = View.inflate(context, R.layout.homefragment_list_item, null);

            hodler.cartypename=(TextView)convertView.findViewById(R.id.cartypename);
            hodler.truck_address = (TextView) convertView.findViewById(R.id.truck_address);
            hodler.truck_address2=(TextView)convertView.findViewById(R.id.truck_address2);
            hodler.truck_info = (TextView) convertView.findViewById(R.id.truck_info);
            hodler.truck_time = (TextView) convertView.findViewById(R.id.truck_time);
            hodler.truck_phone = (TextView) convertView.findViewById(R.id.truck_phone);

            convertView.setTag(hodler);
        } else {
            // Reused rows were tagged in the branch above, so the cast always finds a ViewHodler.
            hodler = (ViewHodler) convertView.getTag();
        }


            hodler.truck_address.setText(list.get(position).getCity1()+"　"+list.get(position).getDistrict1());
            hodler.truck_address2.setText(list.get(position).getCity2()+"　"+list.get(position).getDistrict2());
            hodler.truck_info.setText(list.get(position).getRemark());
            // The begin date gets a fixed label prefix, and the phone line below gets one too.
            hodler.truck_time.setText("发车日期:"+list.get(position).getBegindate());
            hodler.truck_phone.setText("司机电话："+list.get(position).getPhone());
            // Car type and capacity are joined by " / ", for example "X" and 10 give "X / 10".
            hodler.cartypename.setText(list.get(position).getCartypename()+" / "+list.get(position).getCapacity());

        return convertView;
    }


    /**
     * Holds the six TextViews of one row so each bind can set text without searching the view
     * tree.
     */
    class ViewHodler {
        private TextView truck_address,truck_address2, truck_info, truck_time, truck_phone,cartypename;
    }

}
