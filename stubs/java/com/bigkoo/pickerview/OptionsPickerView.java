// Stand-in for the unserved library com.bigkoo pickerview (2.x): a dialog listing the options to pick one.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /** options1 is the index of the picked item; the other two levels are not used and stay 0. */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private String title;
    private ArrayList<String> items = new ArrayList<>();
    private String label = "";
    private boolean cancelable = true;
    private int selected;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The list is read when show() is called. */
    public void setPicker(ArrayList<String> items) {
        this.items = items;
    }

    /** Text shown after each item, e.g. a unit. */
    public void setLabels(String label) {
        this.label = label;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** A wheel could wrap around; a list has a first and a last item, so this changes nothing here. */
    public void setCyclic(boolean cyclic) {
    }

    /** The item first scrolled into view. */
    public void setSelectOptions(int option1, int option2, int option3) {
        selected = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Tapping an item closes the dialog and hands its index to the listener. */
    public void show() {
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = items.get(i) + label;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(cancelable)
                .setItems(shown, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(which, 0, 0);
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getListView().setSelection(selected);
    }
}
