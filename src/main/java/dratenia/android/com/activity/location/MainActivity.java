/*
 * Gets the device position once through the AMap location client and asks the user to name the
 * place. initData starts the client with this activity as the listener. onLocationChanged stores
 * the fix in lat and lng and shows either the fix or the error. The confirm button returns
 * whatever lat and lng hold, together with the typed name, and onDestroy stops and releases the
 * client.
 */
package dratenia.android.com.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import base.BaseActivity;
import dratenia.android.com.R;
import dratenia.android.com.toasty.MyToast;

/**
 * Location picker (Register_End, Add_address and Authentication, request 100). It takes one location fix and lets
 * the user name the place; confirm returns "lat", "lng" (doubles, 0 without a fix) and "adName".
 */
public class MainActivity extends BaseActivity implements AMapLocationListener {

    LinearLayout back;
    TextView locationTxt;
    Button confirmButton;
    EditText adName;
    /**
     * These are 0 until a successful fix and stay 0 if none arrives.
     */
    double lat, lng;
    AMapLocationClient mlocationClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_main);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // The views are looked up by hand; this class does not use ButterKnife.
        back = (LinearLayout) findViewById(R.id.back);
        locationTxt = (TextView) findViewById(R.id.location_txt);
        adName = (EditText) findViewById(R.id.ad_name);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = adName.getText().toString().trim();
                // A name is required but a position is not, so confirming before a fix returns 0
                // and 0, which Authentication rejects as no place.
                if (name.length() <= 0) {
                    MyToast.errorBig("请输入地点名称");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("adName", name);
                // The result code 0 is the value of RESULT_CANCELED, so callers must look at the
                // returned data rather than test for RESULT_OK.
                setResult(0, intent);
                finish();
            }
        });
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Built on the application context rather than this activity. setOnceLocation(true) asks
        // for a single fix, so one callback is expected.
        mlocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        mlocationClient.setLocationListener(this);
        mlocationClient.setLocationOption(option);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a good fix. A failure keeps the previous lat and lng and shows AMap's
        // error text; a null location changes nothing.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            lat = amapLocation.getLatitude();
            lng = amapLocation.getLongitude();
            locationTxt.setText("纬度 " + lat + "  经度 " + lng);
        } else if (amapLocation != null) {
            locationTxt.setText("定位失败: " + amapLocation.getErrorInfo());
        }
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and then destroyed before super.onDestroy runs.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        super.onDestroy();
    }
}
