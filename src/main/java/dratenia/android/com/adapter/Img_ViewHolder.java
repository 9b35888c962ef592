/*
 * Holds the single ImageView found once per item view, so Pic_recycler_adapter can load images
 * into it on each bind without searching again.
 */
package dratenia.android.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import dratenia.android.com.R;

public class Img_ViewHolder extends RecyclerView.ViewHolder {

    public ImageView pic_img;

    public Img_ViewHolder(View itemView) {
        super(itemView);
        pic_img=itemView.findViewById(R.id.pic_img);
    }
}
