package base;

import android.app.Activity;

/**
 * Base of the app's screens. Each subclass sets its own layout and calls initView()/initData()
 * itself, some before and some after super.onCreate, so this class calls neither.
 */
public class BaseActivity extends Activity {

    public void initView() {
    }

    public void initData() {
    }
}
