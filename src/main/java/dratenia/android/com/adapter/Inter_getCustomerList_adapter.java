package dratenia.android.com.adapter;

import android.content.Context;

import java.util.List;

import dratenia.android.com.bean.Inter_getCustomerList2_bean;

/**
 * All receivers (Inter_getCustomerList): name and phone, one contacts_item row each.
 */
public class Inter_getCustomerList_adapter extends Contacts_adapter {

    public Inter_getCustomerList_adapter(List<Inter_getCustomerList2_bean.rowsBean> list_map, Context mContext) {
        super(list_map, mContext);
    }
}
