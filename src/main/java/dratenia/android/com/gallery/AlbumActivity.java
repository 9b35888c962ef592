/*
 * Shows a black full-screen ViewPager with one Glide-loaded ImageView per URL from the
 * "extra_image" list, and opens it at "extra_index". Each page's view is created in
 * instantiateItem and removed in destroyItem, so the pager only holds views near the current page.
 */
package dratenia.android.com.gallery;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen picture viewer: swipes through the URLs of the "extra_image" list, starting at
 * "extra_index"; a tap on a picture closes it.
 */
public class AlbumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> images = getIntent().getStringArrayListExtra("extra_image");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing list gives an empty pager instead of a crash.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity is the
                // whole check.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(AlbumActivity.this);
                // Passing the activity to Glide ties the request to its lifecycle.
                Glide.with(AlbumActivity.this).load(images.get(position)).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter, so the index has pages to select. Without the extra, the pager
        // starts at page 0.
        pager.setCurrentItem(getIntent().getIntExtra("extra_index", 0));
        setContentView(pager);
    }
}
