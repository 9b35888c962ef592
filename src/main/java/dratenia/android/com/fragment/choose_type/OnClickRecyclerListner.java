package dratenia.android.com.fragment.choose_type;

import android.view.View;

/**
 * Click and long click on a RecyclerView item, with its position.
 */
public interface OnClickRecyclerListner {
    void onItemclick(View view, int position);

    void onLongItemclick(View view, int position);
}
