/*
 * Shows a read-only summary of an authentication record passed in through Intent extras: name,
 * address, phone, bank name and bank number. It also shows three image groups whose paths arrive
 * as comma-separated strings. initView splits each string, prefixes every path with Url.IMG, and
 * makes a group's entry visible only when its string is non-empty. Tapping a visible entry opens
 * AlbumActivity with that group's full URL list, starting at index 0.
 */
package dratenia.android.com.activity.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import dratenia.android.com.R;
import dratenia.android.com.gallery.AlbumActivity;
import dratenia.android.com.url.Url;

public class Acthentication_info extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.bankname)
    TextView bankname;
    @BindView(R.id.bank_number)
    TextView bankNumber;
    @BindView(R.id.img_idcar_1)
    LinearLayout imgIdcar1;
    @BindView(R.id.img_idcar_2)
    LinearLayout imgIdcar2;
    @BindView(R.id.img_3)
    LinearLayout img3;

    /**
     * Raw extras as received. Each picture string holds relative image paths separated by commas.
     */
    String name_txt, address_txt, phone_txt, bank_name, bank_number;
    String picture_id1, picture_id2, picture_machine;
    /**
     * Full image URLs, each made from Url.IMG plus one split path, built in initView.
     */
    private ArrayList<String> select_pic1_array = new ArrayList<>();//存放图片地址
    private ArrayList<String> select_pic2_array = new ArrayList<>();//存放图片地址
    private ArrayList<String> select_pic3_array = new ArrayList<>();//存放图片地址
    /**
     * split never returns null here. For an empty string it returns one empty element, so each
     * array has at least one entry.
     */
    String[] pic1_array, pic2_array, pic3_array;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acthentication_info);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        name_txt = getIntent().getStringExtra("name");
        address_txt = getIntent().getStringExtra("address");
        phone_txt = getIntent().getStringExtra("phone");
        bank_name = getIntent().getStringExtra("bank_name");
        bank_number = getIntent().getStringExtra("bank_number");
        picture_id1 = getIntent().getStringExtra("picture_id1");
        picture_id2 = getIntent().getStringExtra("picture_id2");
        picture_machine = getIntent().getStringExtra("picture_machine");
        name.setText(name_txt);
        address.setText(address_txt);
        phone.setText(phone_txt);
        bankname.setText(bank_name);
        bankNumber.setText(bank_number);
        // All three picture extras must be present, because split is called on each value without
        // a null check.
        pic1_array = picture_id1.split("\\,");
        pic2_array = picture_id2.split("\\,");
        pic3_array = picture_machine.split("\\,");
        // The empty-string check is what hides a group, since splitting "" still gives one
        // element. For example, "a.jpg,b.jpg" gives two URLs and shows the entry.
        if (!picture_id1.equals("")) {
            if (pic1_array != null && pic1_array.length > 0) {
                for (int i = 0; i < pic1_array.length; i++) {
                    select_pic1_array.add(Url.IMG + pic1_array[i]);
                }
                imgIdcar1.setVisibility(View.VISIBLE);
            } else {
                imgIdcar1.setVisibility(View.GONE);
            }

        } else {
            imgIdcar1.setVisibility(View.GONE);
        }
        if (!picture_id2.equals("")) {
            if (pic2_array != null && pic2_array.length > 0) {
                for (int i = 0; i < pic2_array.length; i++) {
                    select_pic2_array.add(Url.IMG + pic2_array[i]);
                }
                imgIdcar2.setVisibility(View.VISIBLE);
            } else {
                imgIdcar2.setVisibility(View.GONE);
            }
        } else {
            imgIdcar2.setVisibility(View.GONE);
        }
        if (!picture_machine.equals("")) {
            if (pic3_array != null && pic3_array.length > 0) {
                for (int i = 0; i < pic3_array.length; i++) {
                    select_pic3_array.add(Url.IMG + pic3_array[i]);
                }
                img3.setVisibility(View.VISIBLE);
            } else {
                img3.setVisibility(View.GONE);
            }

        } else {
            img3.setVisibility(View.GONE);
        }

        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Entries set to GONE get no taps, so only non-empty groups reach these cases. Each case opens
     * the album at the first image of its group.
     */
    @OnClick({R.id.back, R.id.img_idcar_1, R.id.img_idcar_2, R.id.img_3})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_idcar_1:
                if (pic1_array != null) {
                    if (pic1_array.length > 0) {
                        intent = new Intent(Acthentication_info.this, AlbumActivity.class);
                        intent.putExtra("extra_image", select_pic1_array);
                        intent.putExtra("extra_index", 0);
                        startActivity(intent);

                    }
                }
                break;
            case R.id.img_idcar_2:
                if (pic2_array != null) {
                    if (pic2_array.length > 0) {
                        intent = new Intent(Acthentication_info.this, AlbumActivity.class);
                        intent.putExtra("extra_image", select_pic2_array);
                        intent.putExtra("extra_index", 0);
                        startActivity(intent);

                    }
                }
                break;
            case R.id.img_3:
                if (pic3_array != null) {
                    if (pic3_array.length > 0) {
                        intent = new Intent(Acthentication_info.this, AlbumActivity.class);
                        intent.putExtra("extra_image", select_pic3_array);
                        intent.putExtra("extra_index", 0);
                        startActivity(intent);

                    }
                }
                break;
        }
    }
}
