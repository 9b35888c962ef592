/*
 * Lets the user pick up to three images and one video for an order, uploads them, then reports the
 * stored paths to the server under the order id. initView wires two grid adapters to two selection
 * lists, and their add buttons open PictureSelector with request codes 1011 and 189;
 * onActivityResult replaces those lists with the returned selections. Pressing the submit button
 * starts a chain: if a video is chosen, uploadImgs2 uploads it first, stores the server's reply in
 * videopath and then calls uploadImgs for the images. uploadImgs joins the image reply with
 * videopath and calls sjBegin. sjBegin sends the combined string, the order id and the saved
 * contact id, and on success broadcasts two refresh actions and closes the hosting activity.
 */
package dratenia.android.com.activity.min_order.order_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.observer.StringObserver;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.adapter.GridImageAdapter;
import dratenia.android.com.photo.FullyGridLayoutManager;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.BitmapUtil;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

/**
 * The inflated view is kept in the view field, so on a later onCreateView the same widgets,
 * adapters and selection lists come back instead of being rebuilt.
 */
public class Upload_Fragment extends Fragment {
    private View view;
    Unbinder unbinder;
    @BindView(R.id.sj_weight)
    EditText sjWeight;
    @BindView(R.id.weight_linear)
    LinearLayout weightLinear;

    @BindView(R.id.recycler_zjd)
    RecyclerView recyclerZjd;
    @BindView(R.id.tijiao)
    Button tijiao;
    @BindView(R.id.btn_bottom)
    LinearLayout btnBottom;


    /**
     * Endpoint name passed to task_upload for both the video upload and the image upload; both
     * requests also send the tag "sj".
     */
    private String UPLOAD_URL = "Inter_receiveFile.action";
    /**
     * Server reply for the image upload, with "," and the video reply appended when a video went
     * up first; it is the first argument sent by sjBegin.
     */
    String picture;
    /**
     * Order id sent by sjBegin; onCreateView replaces it with businessid when that argument is
     * non-empty.
     */
    String id;
    String businessid;


    /**
     * Request code for the image picker; the video picker uses the literal 189, and
     * onActivityResult tells the two results apart only by these codes.
     */
    int REQUEST_CODE_CHOOSE = 1011;
    private int chooseMode = PictureMimeType.ofImage();  // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
    private int chooseMode_video = PictureMimeType.ofVideo();  // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()

    private int themeId;
    private GridImageAdapter adapter;
    private GridImageAdapter adapter_video;



    /**
     * Current image selection. onActivityResult swaps in a new list object, which is why the click
     * listeners read this field at tap time instead of holding a reference.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList_video = new ArrayList<>();
    /**
     * Cap passed both to the adapter, which limits the tiles, and to the picker; the video grid
     * and picker use maxSelectNum_video, which is 1.
     */
    private int maxSelectNum = 3;
    private int maxSelectNum_video = 1;
    RecyclerView recycler_video;
    LinearLayout linear_video;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-empty businessid wins over id: id "7" with businessid "" keeps "7", while
        // businessid "9" makes id "9". Without arguments id stays null.
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            id = bundle.getString("id");
            businessid = bundle.getString("businessid");
            if (businessid != null && !businessid.equals("")) id = businessid;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // When the view is reused, it is first removed from its old parent so it can be attached
        // again. It is then rebound because onDestroyView cleared the bound fields. initView is
        // skipped, so the existing adapters and selections are kept.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            unbinder = ButterKnife.bind(this, view);
        } else {

            // Inflated without a parent, so it is not attached to container here; the caller
            // attaches the returned view.
            view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.upload_fragment, null);


            unbinder = ButterKnife.bind(this, view);


            // Must run after bind, because it uses recyclerZjd and weightLinear, which only the
            // binding sets.
            initView(view);


        }
        return view;

    }


    /**
     * Builds two three-column grids, one per selection list, each with its own add-button listener
     * and cap. A tap on a tile previews it according to its media type: 1 opens the image pager at
     * that position, 2 plays the video and 3 plays the audio from its path.
     */
    public void initView(View view) {
        themeId = R.style.picture_default_style2;
        recycler_video=view.findViewById(R.id.recycler_video);
        linear_video=view.findViewById(R.id.linear_video);


        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerZjd.setLayoutManager(manager);
        adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerZjd.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Reads the fragment field, not a captured list, so after onActivityResult
                // replaces selectList the tapped position still matches what the adapter shows.
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(Upload_Fragment.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(Upload_Fragment.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(Upload_Fragment.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });


        // Mirrors the image grid, but it is fed by selectList_video and capped at
        // maxSelectNum_video, and its add button opens the video picker.
        FullyGridLayoutManager manager_video = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recycler_video.setLayoutManager(manager_video);
        adapter_video = new GridImageAdapter(getActivity(), onAddPicClickListener_video);
        adapter_video.setList(selectList_video);
        adapter_video.setSelectMax(maxSelectNum_video);
        recycler_video.setAdapter(adapter_video);
        adapter_video.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = selectList_video.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(Upload_Fragment.this).externalPicturePreview(position, selectList_video);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(Upload_Fragment.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(Upload_Fragment.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        weightLinear.setVisibility(View.GONE);


    }

    /**
     * 选择视频
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener_video = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Single-select video picker whose result returns under code 189. It is seeded with
            // the current selection because onActivityResult replaces the stored list with
            // whatever comes back rather than adding to it.
            PictureSelector.create(Upload_Fragment.this)
                    .openGallery(chooseMode_video)
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum_video)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .cropCompressQuality(50)// 裁剪压缩质量 默认100
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .videoMaxSecond(11)//显示多少秒以内的视频
                    .videoMinSecond(1)//显示多少秒以上的视频
                    .recordVideoSecond(10)//拍多少秒以内的视频
                    .videoQuality(0)
                    .previewEggs(false)//预览时底部是否显示蛋
                    .withAspectRatio(1, 1)// 裁剪 宽高比，设置如果大于图片本身宽高则无效
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList_video)// 是否传入已选图片
                    .forResult(189);//结果回调onActivityResult code

        }
    };
    /**
     * 选择图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Multi-select image picker capped at maxSelectNum, whose result returns under
            // REQUEST_CODE_CHOOSE. It is seeded with selectList, since the returned list replaces
            // the stored one.
            PictureSelector.create(Upload_Fragment.this)
                    .openGallery(chooseMode)
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .cropCompressQuality(50)// 裁剪压缩质量 默认100
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .videoMaxSecond(15)//显示多少秒以内的视频
                    .videoMinSecond(1)//显示多少秒以上的视频
                    .recordVideoSecond(15)//拍多少秒以内的视频
                    .previewEggs(false)//预览时底部是否显示蛋
                    .withAspectRatio(1, 1)// 裁剪 宽高比，设置如果大于图片本身宽高则无效
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(REQUEST_CODE_CHOOSE);//结果回调onActivityResult code

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or any other request code leaves both lists unchanged. On a match,
        // the new list is handed to the adapter before the refresh so that the grid and the field
        // share one object.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }else if(requestCode == 189 && resultCode == Activity.RESULT_OK){
            selectList_video = PictureSelector.obtainMultipleResult(data);
            adapter_video.setList(selectList_video);
            adapter_video.notifyDataSetChanged();
        }
    }


    /**
     * Last step of the submit chain; it relies on picture having been set by uploadImgs. The
     * contact id comes from the preference key "id", or "" if none is stored. The HUD is dismissed
     * on both outcomes. A reply without success true, or one that fails to parse, leaves the
     * screen open with no message shown.
     */
    public void sjBegin() {
        Log.e("picture:", "" + picture);
        String contactid = PreferenceUtils.getPrefString(getActivity(), "id", "");
        try {

            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_sjBegin(picture, id, contactid)
                    .compose(Transformer.<String>switchSchedulers())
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
                                JSONObject jb = new JSONObject(data);
                                Boolean success = jb.getBoolean("success");
                                if (success == true) {

                                    //刷新列表
                                    Intent intent_rzw = new Intent("android.intent.action.updata_zw2");
                                    // Both refresh broadcasts go out through the local manager, so
                                    // only receivers registered in this app hear them. They are
                                    // sent before finish, while getActivity() still supplies the
                                    // context.
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent_rzw);

                                    //刷新列表
                                    Intent intent_rzw_task = new Intent("android.intent.action.updata_zw3");
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent_rzw_task);

                                    getActivity().finish();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound widget fields and the submit listener. If the cached view is shown
        // again, onCreateView binds again, so each bind is paired with one unbind.
        unbinder.unbind();
    }


    String sj_weight;

    @OnClick(R.id.tijiao)
    public void onViewClicked() {
        // Images are required: with none selected, an error toast is shown and nothing is
        // uploaded. With a video, the order is video upload, then image upload, then sjBegin;
        // without one it is image upload, then sjBegin.
        sj_weight = sjWeight.getText().toString().trim();

            if (selectList.size() > 0) {
                if(selectList_video.size()>0){
                    SimpleHUD.showLoadingMessage(getActivity(), "正在提交", true);
                    List<String> list=new ArrayList<>();
                    for (int p = 0; p < selectList_video.size(); p++) {
                        list.add(selectList_video.get(p).getPath());
                    }
                    // The loading message shown just above is dismissed by uploadImgs2's
                    // callbacks, whichever way the request ends.
                    uploadImgs2(list);

                }else {
                    videopath = null;
                    List<String> list = new ArrayList<>();
                for (int p = 0; p < selectList.size(); p++) {
                    list.add(selectList.get(p).getPath());
                }
                uploadImgs(list);
            }
      } else {
            MyToast.errorBig(R.string.fail_photo);
        }
    }


    /**
     * Sends every selected image, after compression, in one multipart request. When success is
     * true, the msg field becomes picture and the video reply is appended: msg "A" with videopath
     * "V" gives "A,V". An empty msg stays empty and gets no video. When success is false, msg is
     * shown as a toast. A parse error is caught and ends the chain.
     */
    private void uploadImgs(List<String> uploadPaths) {
        RxHttpUtils
                .createApi(ApiService.class)
                .task_upload(UPLOAD_URL, getMultipartPart("file", null, uploadPaths), "sj")
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new StringObserver() {
                    @Override
                    protected String setTag() {
                        return "uploadImg";
                    }


                    @Override
                    protected void onError(String errorMsg) {
                        SimpleHUD.dismiss();
                    }

                    @Override
                    protected void onSuccess(String data) {
                        SimpleHUD.dismiss();
                        Log.e("allen", "上传图片完毕: " + data);
                        try {
                            JSONObject jo = new JSONObject(data);
                            Boolean success = jo.getBoolean("success");
                            if (success) {
                                // picture is overwritten here, so a reply from an earlier submit
                                // never leaks into this one.
                                picture = jo.getString("msg");

                                if(videopath!=null && picture.length()>0){
                                    picture=picture+","+videopath;
                                }

                                sjBegin();
                            } else {
                                MyToast.errorBig(jo.getString("msg"));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * This is set by a successful video upload and reset by a submit without a video, so only the
     * video of the current submit is appended.
     */
    String videopath;
    /**
     * Uploads the chosen video file as is, with no compression. On success, it stores msg in
     * videopath and then uploads the images from selectList as it stands at that moment. On
     * failure or success false, the chain stops there, with a toast only in the second case.
     */
    private void uploadImgs2(List<String> uploadPaths) {
        RxHttpUtils
                .createApi(ApiService.class)
                .task_upload(UPLOAD_URL, getMultipartPart2("file", null, uploadPaths), "sj")
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new StringObserver() {
                    @Override
                    protected String setTag() {
                        return "uploadImg";
                    }


                    @Override
                    protected void onError(String errorMsg) {
                        SimpleHUD.dismiss();
                    }

                    @Override
                    protected void onSuccess(String data) {
                        // The HUD is dismissed before the image upload starts, so the second
                        // request runs without the loading message.
                        SimpleHUD.dismiss();
                        Log.e("allen", "上传图片完毕: " + data);
                        try {
                            JSONObject jo = new JSONObject(data);
                            Boolean success = jo.getBoolean("success");
                            if (success) {
                                videopath = jo.getString("msg");

                                List<String> list=new ArrayList<>();
                                for (int p = 0; p < selectList.size(); p++) {
                                    list.add(selectList.get(p).getPath());
                                }
                                uploadImgs(list);
                            } else {
                                MyToast.errorBig(jo.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 上传图片参数
     *
     * @param fileName
     * @param paramsMap
     * @param filePaths
     * @return
     */
    private List<MultipartBody.Part> getMultipartPart(String fileName, Map<String, Object> paramsMap,
                                                      List<String> filePaths) {
        // Builds one form body and returns only its parts, which task_upload sends. Each path goes
        // through BitmapUtil.compressImage, and the file at the returned path is what is uploaded.
        // Every part uses the same field name, so the images arrive as repeated "file" fields in
        // selection order. Map values are cast to String; both callers pass null.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                builder.addFormDataPart(key, (String) paramsMap.get(key));
            }
        }
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(BitmapUtil.compressImage(filePaths.get(i)));
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart(fileName, file.getName(), imageBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }


    /**
     * 上传视频参数（不压缩）
     *
     * @param fileName
     * @param paramsMap
     * @param filePaths
     * @return
     */
    private List<MultipartBody.Part> getMultipartPart2(String fileName, Map<String, Object> paramsMap,
                                                       List<String> filePaths) {
        // Same construction as getMultipartPart, but each file is read from its original path with
        // no compression.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                builder.addFormDataPart(key, (String) paramsMap.get(key));
            }
        }
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart(fileName, file.getName(), imageBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }

    /**
     * 创建一个供外部获得该实例的方法
     *
     * @param id
     * @param businessid
     * @return
     */
    public static Upload_Fragment newInstance(String id, String businessid) {

        // The values travel in the arguments bundle, which onCreateView reads. Both keys are
        // stored even when businessid is null or empty, and onCreateView then falls back to id.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("businessid", businessid);
        Upload_Fragment fragment = new Upload_Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }



}
