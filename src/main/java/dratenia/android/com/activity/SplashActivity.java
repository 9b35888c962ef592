/*
 * Chooses the launch path and shows a splash image. On start it reads the "first_open" preference;
 * unless it equals "ok", it opens WelcomeGuideActivity and finishes at once. Otherwise it starts a
 * banner request that puts the first row's picture into iv_splash. It also schedules a move to
 * Login three seconds later on a Handler that onDestroy clears. The request and the timer run
 * independently and share only iv_splash and banner_bean.
 */
package dratenia.android.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.bean.Banner_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

public class SplashActivity extends Activity {
    private ImageView iv_splash;
    /**
     * Set only by a successful banner response and null until then; only the image-loading code in
     * onSuccess reads it.
     */
    private Banner_bean banner_bean;
    /**
     * Created during construction on the main thread, so the posted navigation runnable also runs
     * there.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // From API 21 the content is laid out behind the status and navigation bars, and both bars
        // are made transparent. The translucent flags are cleared first so that the explicit
        // colours set below take effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These colour calls only apply because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added
            // just above.
            window.setStatusBarColor(Color.TRANSPARENT);
            // 设置导航栏的颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // API 19 and 20 have no bar colour setters, so only the translucent status flag is
            // used there.
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //判断是否第一次启动应用
        String first = PreferenceUtils.getPrefString(this, "first_open", "");
        // Any stored value other than "ok", including the "" default on a fresh install, counts as
        // a first launch. Nothing in this class writes the flag.
        if(!first.equals("ok")){
            //第一次安装，进入引导界面
            Intent intent = new Intent(this,WelcomeGuideActivity.class);
            startActivity(intent);
            // Finishing keeps the splash out of the back stack, so Back from the guide does not
            // return here.
            finish();
        }else{
            //非第一次打开，进入欢迎界面
            iv_splash = findViewById(R.id.iv_splash);
            getBanner();
            // The timer does not wait for the banner request. Navigation happens after 3000 ms
            // whether or not the image has loaded or the request has failed, unless the screen is
            // closed first (onDestroy drops it).
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterHomeActivity();
                }
            },3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // 3000 ms navigation, so a destroyed splash cannot start Login.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shared end point of the timer. finish() removes the splash so Back from Login leaves the
     * app.
     */
    private void enterHomeActivity(){
        Intent intent = new Intent(this,Login.class);
        startActivity(intent);
        finish();
    }

    /**
     * Requests the banner list and, in the observer, parses the raw string twice. It first uses
     * JSONObject to read the success flag, then uses Gson for the full Banner_bean.
     */
    public void getBanner() {
        Log.e("************","******************");
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getBannerList("h","d")
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data1111:",""+errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:",""+data);
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                // getBoolean throws if "success" is missing or not a boolean. The
                                // catch below then only prints the trace and no image is set.
                                if (jsonObject.getBoolean("success")){
                                    Gson gson = new Gson();
                                    banner_bean = gson.fromJson(data, Banner_bean.class);
                                    // An empty rows list falls to the Glide branch, which shows
                                    // the R.mipmap.tran resource instead. A null list would throw
                                    // and end in the same catch.
                                    if (banner_bean.getRows().size() > 0) {
                                        DisplayImageOptions options = new DisplayImageOptions.Builder()
//        设置下载的图片是否缓存在内存中
                                                .cacheInMemory(true)
//        设置下载的图片是否缓存在SD卡中
                                                .cacheOnDisk(true)
        //        设置图片Uri为空时显示的图片
                                                .showImageForEmptyUri(R.mipmap.tran)
        //        设置图片加载/解码过程中错误时候显示的图片
                                                .showImageOnFail(R.mipmap.tran)
// 设置图片在下载期间显示的图片
                                                .showImageOnLoading(R.mipmap.tran)
//        创建配置器
                                                .build();
                                        // Only the first row is used; its pic value is appended to
                                        // Url.IMG to form the address. The tran resource shows
                                        // while loading, on failure and for an empty URI, and the
                                        // result is cached in memory and on disk.
                                        ImageLoader.getInstance().displayImage(Url.IMG+banner_bean.getRows().get(0).getPic(),iv_splash,options);
                                    }
                                    else {
                                        RequestOptions requestOptions=new RequestOptions();
                                        requestOptions.placeholder(R.mipmap.tran);
                                        Glide.with(SplashActivity.this).load(R.mipmap.tran).apply(requestOptions).into(iv_splash);
                                    }
                                }else {
                                    // When success is false, the server's msg text is shown as an
                                    // error toast and no image is loaded.
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    });
        } catch (Exception e) {
        }
    }
}
