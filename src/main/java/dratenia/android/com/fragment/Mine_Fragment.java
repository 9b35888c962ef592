/*
 * Runs the profile tab: shows the stored phone number, sends taps on its rows to other screens,
 * offers a dialog to quit or log out, and performs an in-app update. getAppVersion compares the
 * server's version with the installed versionCode and, if the server's is higher, calls updataAPP.
 * updataAPP opens a progress dialog and downloads the APK. Download callbacks write
 * downloadProgress and post message 2 to handler, which sets the progress bar. When the download
 * is done, installApk checks the file's signatures against the installed app before it opens the
 * package installer.
 */
package dratenia.android.com.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.download.DownloadHelper;
import com.allen.library.download.DownloadObserver;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.activity.Act_contacts_list;
import dratenia.android.com.activity.Change_pass;
import dratenia.android.com.activity.Inter_getDbzTemplateList;
import dratenia.android.com.activity.Login;
import dratenia.android.com.activity.Message_page;
import dratenia.android.com.activity.Min_about;
import dratenia.android.com.activity.authentication.MyCompany;
import dratenia.android.com.activity.min_order.Min_order;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.util.Util;
import dratenia.android.com.view.CircleImageView;
import dratenia.android.com.view.CustomDialog_ProgressBar;
import dratenia.android.com.view.Dialog_cancel_ok;
import dratenia.android.com.view.numberprogressbar.NumberProgressBar;

public class Mine_Fragment extends Fragment {


    Unbinder unbinder;
    View view;
    int site_length;
    @BindView(R.id.min_head)
    CircleImageView minHead;
    @BindView(R.id.mine_order)
    LinearLayout mineOrder;
    @BindView(R.id.mine_authentication)
    RelativeLayout mineAuthentication;
    @BindView(R.id.mine_contacts)
    RelativeLayout mineContacts;
    @BindView(R.id.head_linear)
    LinearLayout headLinear;
    @BindView(R.id.mine_muban)
    RelativeLayout mineMuban;
    @BindView(R.id.mine_message)
    RelativeLayout mineMessage;
    @BindView(R.id.mine_updata)
    RelativeLayout mineUpdata;
    @BindView(R.id.change_pass)
    RelativeLayout changePass;
    Dialog_cancel_ok dialog_cancel_ok;
    @BindView(R.id.shipper_button)
    Button shipperButton;
    @BindView(R.id.mine_info)
    RelativeLayout mineInfo;
    @BindView(R.id.top)
    RelativeLayout top;
    /**
     * Views taken from the most recently built exit dialog.
     */
    TextView dialog_title, dialog_btn;
    TextView dialog_cancel;
    /**
     * Progress dialog for the APK download; it is created in show_dialog and dismissed when the
     * download fails or completes.
     */
    CustomDialog_ProgressBar updialog;
    @BindView(R.id.mine_phone)
    TextView minePhone;
    @BindView(R.id.msg_img)
    ImageView msgImg;
    @BindView(R.id.msg_img_red)
    ImageView msgImgRed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent.
            site_length = bundle.getInt("site_length");
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Reused view: it is detached from its previous parent, because a View can have only one
        // parent, and then rebound, because onDestroyView cleared the bindings.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            unbinder = ButterKnife.bind(this, view);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.mine_fragment, null);
            // initView runs before ButterKnife binds, so it looks up mine_phone itself instead of
            // relying on the bound field.
            initView(view);
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }


    public void initView(View view) {

        String phone = PreferenceUtils.getPrefString(getActivity(), "phone", "");
        minePhone = (TextView) view.findViewById(R.id.mine_phone);
        minePhone.setText(phone);

    }


    /**
     * Factory that stores the int under site_length, which onCreateView reads back.
     */
    public static Mine_Fragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("site_length", position);
        Mine_Fragment fragment = new Mine_Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.mine_order, R.id.mine_authentication, R.id.shipper_manage_new, R.id.mine_contacts, R.id.mine_muban, R.id.mine_message, R.id.mine_updata, R.id.mine_info, R.id.change_pass, R.id.shipper_button})
    public void onViewClicked(View view) {
        // A click is handled only when Util.isFastDoubleClick returns false.
        if (!Util.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.mine_order:
                    startActivity(new Intent(getActivity(), Min_order.class));
                    break;
                case R.id.mine_authentication:
                    startActivity(new Intent(getActivity(), MyCompany.class).putExtra("tag", "2"));
                    break;
                case R.id.mine_contacts:
                    startActivity(new Intent(getActivity(), Act_contacts_list.class));
                    break;
                case R.id.mine_muban:
                    startActivity(new Intent(getActivity(), Inter_getDbzTemplateList.class));
                    break;
                case R.id.mine_message:
                    startActivity(new Intent(getActivity(), Message_page.class));
                    break;
                case R.id.mine_updata:
                    // Asks the server for a newer build; if the installed build is not older,
                    // nothing more happens.
                    getAppVersion();
                    break;
                case R.id.change_pass:
                    startActivity(new Intent(getActivity(), Change_pass.class));
                    break;
                case R.id.mine_info:
                    startActivity(new Intent(getActivity(), Min_about.class));
                    break;
                case R.id.shipper_button:
                    dialog_cancel_ok = new Dialog_cancel_ok(getActivity());
                    dialog_cancel_ok.setCanceledOnTouchOutside(false);
                    WindowManager windowManager = getActivity().getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();
                    // The dialog is the screen width minus 100 px wide and width/2.5 tall,
                    // truncated to an int; on a 1080 px display that gives 980 by 432.
                    lp.width = display.getWidth() - 100;
                    lp.height = (int) (display.getWidth() / 2.5);
                    dialog_cancel_ok.getWindow().setAttributes(lp);
                    // getText, getTextbtn and getTextbtn2 return the dialog's title view and its
                    // two button views, which are cast to TextView so their labels can be set.
                    dialog_title = (TextView) dialog_cancel_ok.getText();
                    dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
                    dialog_title.setText("是否要退出?");
                    dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                    dialog_btn.setText("退出");
                    dialog_cancel.setText("登出帐号");
                    // The positive button opens the home screen in a new task without finishing
                    // this activity.
                    dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_cancel_ok.dismiss();
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(intent);

                        }
                    });
                    // The second button logs out. After the stored credentials are cleared, it
                    // opens Login in a new task and finishes the hosting activity, so Back does
                    // not return here.
                    dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_cancel_ok.dismiss();
                            //清除记录的账号密码
                            PreferenceUtils.setPrefString(getActivity(), "accounts", "");
                            PreferenceUtils.setPrefString(getActivity(), "password", "");
                            PreferenceUtils.setPrefBoolean(getActivity(), "check_pass", false);
                            Intent intent = new Intent(getActivity(), Login.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });
                    dialog_cancel_ok.show();
                    break;

            }
        }
    }

    /**
     * Last version number reported by the server, set in getAppVersion.
     */
    int version;

    public void getAppVersion() {
        // Requests the app version from the server; Transformer.switchSchedulers sets the threads
        // the response is delivered on, and both callbacks dismiss SimpleHUD.
        RxHttpUtils.createApi(ApiService.class)
                .Inter_getAppVersion("1")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        SimpleHUD.dismiss();
                        Log.e("data:", "" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        Log.e("data:", "" + data);
                        SimpleHUD.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The response is expected to hold a boolean success; on true it also
                            // holds a rows object with an int version, and otherwise msg is shown
                            // in an error toast.
                            if (jsonObject.getBoolean("success")) {
                                int versioncode = getVersionCode(getActivity());
                                version = jsonObject.getJSONObject("rows").getInt("version");
                                // Only a strictly greater server version starts an update: server
                                // 12 against installed 11 downloads, while 11 against 11 does
                                // nothing. A failed package lookup gives 0, so any positive server
                                // version then triggers the update.
                                if (version > versioncode) {
                                    updataAPP();
                                }
                            } else {
                                MyToast.errorBig(jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            // A missing key or malformed JSON ends here and is only printed; the
                            // user sees no message.
                            e.printStackTrace();
                        }
                    }
                });
    }


    //获取当前版本号
    public int getVersionCode(Context context) {
        // Stays 0 if the package lookup throws NameNotFoundException.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo("dratenia.android.com", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    //更新APP
    public void updataAPP() {
        // The dialog must exist before the download starts, because the callbacks use updialog and
        // progressBar.
        show_dialog();
        String apkUrl = Url.Inter_downLoadNewApp;
        RxHttpUtils.downloadFile(apkUrl)
                .subscribe(new DownloadObserver("DBZ.apk") {


                    @Override
                    protected String setTag() {
                        return "download";
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                        updialog.dismiss();
                    }

                    @Override
                    protected void onSuccess(long bytesRead, long contentLength, float progress, boolean done, String filePath) {
                        // The progress is truncated to an int, so 42.7 becomes 42, and it reaches
                        // the bar through message 2 on handler instead of being set here.
                        downloadProgress = (int) progress;
                        handler.sendEmptyMessage(2);
                        if (done) {
                            ToastUtils.showToast("下载完成：" + filePath);
                            updialog.dismiss();
                            installApk(filePath, "DBZ.apk");
                        }
                    }
                });
    }

    /**
     * 下载文件
     *
     * @param fileUrl 文件链接地址
     */
    public static Observable<ResponseBody> downloadFile(String fileUrl) {
        // Hands straight to DownloadHelper and returns its stream for the given URL.
        return DownloadHelper.downloadFile(fileUrl);
    }

    private NumberProgressBar progressBar;
    int downloadProgress = 0;

    /**
     * Only message 2 is handled. It shows downloadProgress, the latest value written by the
     * download callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    progressBar.setProgress(downloadProgress);
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });


    public void show_dialog() {
        updialog = new CustomDialog_ProgressBar(getActivity());
        updialog.setCanceledOnTouchOutside(false);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = updialog.getWindow().getAttributes();
        // Same sizing as the exit dialog: screen width minus 100 px, by width/2.5.
        lp.width = display.getWidth() - 100;
        lp.height = (int) (display.getWidth() / 2.5);
        updialog.getWindow().setAttributes(lp);
        // Kept in a field so that handler can update it while the dialog is open.
        progressBar = (NumberProgressBar) updialog.getProgressBar();
        updialog.show();
    }


    private void installApk(String mSavePath, String apkName) {
        Log.e("mSavePath", "" + mSavePath);
        File apkfile = new File(mSavePath);
        // Returns without any message if the download left no file at that path.
        if (!apkfile.exists()) {
            return;
        }
        // A file whose signatures do not match the installed app is deleted and never offered for
        // install.
        if (!hasSameSignatureAsInstalledApp(apkfile)) {
            apkfile.delete();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Read permission lets the installer open the content URI built below.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(getActivity(), "dratenia.android.com.fileprovider", apkfile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // From Android O the user must allow this app to install packages; if it lacks that
            // permission, a request is made with request code 6666.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 6666);
                }
            }
        } else {
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        }
        // startActivity is reached only when some activity can handle the intent; otherwise it
        // would throw ActivityNotFoundException.
        List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        if (resInfoList.size() > 0) {
            getActivity().startActivity(intent);
        }

    }

    /**
     * Returns true only when the archive can be parsed, has this app's package name, and has a set
     * of signatures equal to the installed app's; any null or empty data gives false. Comparing
     * sets ignores order and duplicates.
     */
    private boolean hasSameSignatureAsInstalledApp(File apkfile) {
        PackageManager pm = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        try {
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !packageName.equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the installed package is treated as a mismatch.
            e.printStackTrace();
            return false;
        }
    }
}
