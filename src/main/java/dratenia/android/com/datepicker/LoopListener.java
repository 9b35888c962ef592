/*
 * Callback contract that receives the index of a selected item.
 */
package dratenia.android.com.datepicker;

public interface LoopListener {
    void onItemSelect(int index);
}
