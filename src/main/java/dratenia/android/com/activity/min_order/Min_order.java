/*
 * Hosts one Min_order_fragment in min_order_box, under a back button that finishes the screen.
 */
package dratenia.android.com.activity.min_order;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import dratenia.android.com.R;
import dratenia.android.com.fragment.Min_order_fragment;

/**
 * "我的订单" screen: the order tabs of Min_order_fragment under a title bar with a back button.
 */
public class Min_order extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.min_order);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one it already had, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.min_order_box, Min_order_fragment.newInstance("")).commit();
        }
    }
}
