/*
 * Collects two star ratings and a free-text comment for one order and posts them to the server,
 * closing the screen when the reply reports success. onCreate binds the views and calls initView.
 * initView reads the order id from the launching Intent and the stored contact id, then makes this
 * activity the listener of both rating bars. Each rating change goes through changeByStar, which
 * stores the score and swaps that bar's star images. The submit click sends the text, both ids and
 * both scores; on a reply whose "success" is true it shows the reply's message, sends a local
 * broadcast and finishes.
 */
package dratenia.android.com.activity.min_order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.MyRatingBar;

/*
 *描述：评价
 */

public class Comment extends BaseActivity implements MyRatingBar.OnRatingChangeListener {


    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.bar3)
    MyRatingBar bar3;
    @BindView(R.id.bar4)
    MyRatingBar bar4;
    @BindView(R.id.comment_edit)
    EditText commentEdit;//内容
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.ok_button)
    Button okButton;

    /**
     * id comes from the Intent extra "id", contactid from the saved preference "id", and
     * sj_comment is read from the edit box only when submit is pressed.
     */
    String id;
    String contactid;
    String sj_comment;

    /**
     * Both scores start at 3, so a bar the user never touches is still submitted as 3.
     */
    int sj_score = 3;
    int zc_score = 3;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it. Binding must also come before initView, because initView dereferences bar3 and bar4.
        setContentView(R.layout.comment);

        ButterKnife.bind(this);
        initView();
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        contactid = PreferenceUtils.getPrefString(this, "id", "");

        // One listener serves both bars; onRatingChange tells them apart by view id.
        bar3.setOnRatingChangeListener(this);
        bar4.setOnRatingChangeListener(this);
        initData();
        super.initView();
    }

    @Override
    public void initData() {

        super.initData();
    }

    @Override
    public void onRatingChange(MyRatingBar bar, float RatingCount) {


        // Both bars take the same path through changeByStar; a change reported for any other id is
        // ignored.
        switch (bar.getId()) {
            case R.id.bar3:
                changeByStar(bar, RatingCount);
                break;
            case R.id.bar4:
                changeByStar(bar, RatingCount);
                break;
        }
    }

    @OnClick({R.id.back, R.id.ok_button})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok_button:
                sj_comment = commentEdit.getText().toString();//评价
                // An empty comment sends nothing and shows no message. The text is not trimmed, so
                // a comment of only spaces passes this check.
                if (sj_comment.length() > 0) {
                    try {
                        // The request carries the comment passed through B64.getBase64, the order
                        // id, the contact id, both scores converted to strings, and the literal
                        // "d".
                        RxHttpUtils
                                .createApi(ApiService.class)
                                .Inter_dbzComment(B64.getBase64(sj_comment),id,contactid,sj_score+"",zc_score+"", "d")
                                .compose(Transformer.<String>switchSchedulers())
                                .subscribe(new CommonObserver<String>() {

                                    @Override
                                    protected void onError(String errorMsg) {
                                        // On error the HUD is dismissed and the message is only
                                        // logged; the screen stays open, so the user can press
                                        // submit again.
                                        SimpleHUD.dismiss();
                                        Log.e("data:", "" + errorMsg);
                                    }

                                    @Override
                                    protected void onSuccess(String data) {
                                        Log.e("data:", "" + data);
                                        SimpleHUD.dismiss();

                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            // When "success" is false nothing is shown and the
                                            // screen stays open. A missing key or an unparsable
                                            // body throws inside this try and is only printed.
                                            if (jsonObject.getBoolean("success")) {


                                                SimpleHUD.showSuccessMessage(Comment.this, jsonObject.getString("msg"));
                                                // The broadcast goes through LocalBroadcastManager,
                                                // so only receivers registered in this app for this
                                                // action string get it. It is sent before finish.
                                                Intent intent = new Intent("android.intent.action.pingjia");
                                                LocalBroadcastManager.getInstance(Comment.this).sendBroadcast(intent);
                                                finish();

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                    } catch (Exception e) {
                    }


                }

                break;


        }
    }


    /**
     * 选择星星响应
     */

    private void changeByStar(MyRatingBar changeBar, float number) {
        // The rating is truncated to an int and stored before any image change. For example, 4.0
        // stores 4 and fills the stars with smiling, while 2.0 stores 2 and fills with crying. A
        // non-whole value such as 2.5 still stores 2, but it matches no branch, so the images stay
        // as they were.
        Drawable amimia;
        Drawable crying;
        Drawable smiling;
        switch (changeBar.getId()) {

            case R.id.bar3:
                sj_score = (int) number;
                amimia = ContextCompat.getDrawable(this, R.mipmap.amimia);
                crying = ContextCompat.getDrawable(this, R.mipmap.crying);
                smiling = ContextCompat.getDrawable(this, R.mipmap.smiling);//满意;


                // Ratings 1 and 2 use crying as the filled star, and 3 to 5 use smiling; the empty
                // star is always amimia.
                if (number == 1) {
                    chage(changeBar, amimia, crying);
                } else if (number == 2) {
                    chage(changeBar, amimia, crying);
                } else if (number == 3) {
                    chage(changeBar, amimia, smiling);
                } else if (number == 4) {
                    chage(changeBar, amimia, smiling);
                } else if (number == 5) {
                    chage(changeBar, amimia, smiling);
                }
                break;


            case R.id.bar4:
                // The second bar follows the same rule but writes zc_score, which is sent as the
                // second score.
                zc_score = (int) number;
                Drawable amimia2 = ContextCompat.getDrawable(this, R.mipmap.amimia);
                Drawable crying2 = ContextCompat.getDrawable(this, R.mipmap.crying);
                Drawable smiling2 = ContextCompat.getDrawable(this, R.mipmap.smiling);//满意;


                if (number == 1) {
                    chage2(changeBar, amimia2, crying2);
                } else if (number == 2) {
                    chage2(changeBar, amimia2, crying2);
                } else if (number == 3) {
                    chage2(changeBar, amimia2, smiling2);
                } else if (number == 4) {
                    chage2(changeBar, amimia2, smiling2);
                } else if (number == 5) {
                    chage2(changeBar, amimia2, smiling2);
                }
                break;


        }

    }


    /**
     * Each call replaces both the empty and the filled star image of the given bar.
     */
    private void chage(MyRatingBar changeBar, Drawable logoS, Drawable logoB) {
        changeBar.setStarEmptyDrawable(logoS);
        changeBar.setStarFillDrawable(logoB);
    }

    private void chage2(MyRatingBar changeBar, Drawable logoS, Drawable logoB) {
        changeBar.setStarEmptyDrawable(logoS);
        changeBar.setStarFillDrawable(logoB);
    }

}
