package dratenia.android.com.adapter;

import android.content.Context;

import java.util.List;

import dratenia.android.com.bean.ContactByCustomerBean;

/**
 * Contacts of a customer (ContactByCustomer): name and phone, one contacts_item row each.
 */
public class ContactByCustomer_Adapter extends Contacts_adapter {

    public ContactByCustomer_Adapter(List<ContactByCustomerBean.rowsBean> list_map, Context mContext) {
        super(list_map, mContext);
        label = "联系人:";
    }
}
