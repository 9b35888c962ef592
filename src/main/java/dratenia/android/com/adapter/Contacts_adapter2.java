package dratenia.android.com.adapter;

import android.content.Context;

import java.util.List;

import dratenia.android.com.bean.Contacts_bean2;

/**
 * My receivers (Act_contacts_list): name and phone, one contacts_item row each.
 */
public class Contacts_adapter2 extends Contacts_adapter {

    public Contacts_adapter2(List<Contacts_bean2.msgBean> list_map, Context mContext) {
        super(list_map, mContext);
    }
}
