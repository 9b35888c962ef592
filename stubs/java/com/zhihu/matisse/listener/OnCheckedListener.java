// Stand-in for the unserved library com.zhihu.matisse: told when the "original" switch changes.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {

    void onCheck(boolean isChecked);
}
