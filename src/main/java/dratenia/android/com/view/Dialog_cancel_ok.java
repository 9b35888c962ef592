/*
 * Builds a dialog with a fixed layout that holds a message text and two buttons, confirm and
 * cancel. The constructor inflates the layout and installs it through the superclass. Callers then
 * fetch the views through the getters and attach click handlers with the two listener setters. The
 * three setContentView overrides do nothing, so the layout cannot be swapped afterwards.
 */
package dratenia.android.com.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dratenia.android.com.R;

public class Dialog_cancel_ok extends Dialog {
    private TextView title;
    private TextView txt_btn;
    private TextView txt_qx;

    public Dialog_cancel_ok(Context context) {
        super(context, R.style.alert_dialog);
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.updatadialog, null);
        title = (TextView) mView.findViewById(R.id.content_edi);
        txt_btn = (TextView) mView.findViewById(R.id.queding);
        txt_qx = (TextView) mView.findViewById(R.id.qx);
        // Goes to super directly because this class's own setContentView overrides are empty.
        super.setContentView(mView);
    }

    /**
     * Returns the message TextView typed as View, so callers must cast it to set text.
     */
    public  View  getText(){
        return  title;
    }

    public  View  getTextbtn(){
        return  txt_btn;
    }
    public  View  getTextbtn2(){
        return  txt_qx;
    }

    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    @Override
    public void setContentView(View view) {

    }
    /**
     * 确定键监听器
     * @param listener
     */
    public void setOnPositiveListener(View.OnClickListener listener){
        txt_btn.setOnClickListener(listener);
    }
    /**
     * 取消键监听器
     * @param listener
     */
    public void setOnCancelListener(View.OnClickListener listener){
        txt_qx.setOnClickListener(listener);
    }
}
