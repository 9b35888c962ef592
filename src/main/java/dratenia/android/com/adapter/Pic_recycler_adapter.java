/*
 * Feeds a RecyclerView with image items from a list of string sources. onCreateViewHolder inflates
 * img_item and wires click and long-click callbacks to the listener set with setLisner.
 * onBindViewHolder loads the current string into the holder's ImageView through Glide, with a
 * placeholder.
 */
package dratenia.android.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.fragment.choose_type.OnClickRecyclerListner;
import dratenia.android.com.url.Url;

public class Pic_recycler_adapter extends RecyclerView.Adapter<Img_ViewHolder> {

    private List<String> data = new ArrayList<>();
    private Context context;
    private OnClickRecyclerListner listner;
    /**
     * Set by setCheck but not read anywhere in this adapter.
     */
    private int ischeck;

    public Pic_recycler_adapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void setCheck(int check) {
        this.ischeck = check;
    }

    /**
     * This must be called before view holders are created. Holders built while the listener is
     * null get no click handlers, and setting it later does not add them.
     */
    public void setLisner(OnClickRecyclerListner lisner) {
        this.listner = lisner;
    }

    @Override
    public Img_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.img_item, null);
        final Img_ViewHolder holder = new Img_ViewHolder(view);
        // The listener is checked once per holder at creation, so holders that are later rebound
        // keep the handlers they were given here.
        if (listner != null) {
            view.setOnClickListener(new View.OnClickListener() {//短点击
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, so the reported index follows the
                    // holder after it is rebound to another item.
                    listner.onItemclick(view, holder.getLayoutPosition());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {//长点击
                @Override
                public boolean onLongClick(View view) {
                    listner.onLongItemclick(view, holder.getLayoutPosition());
                    // Returning true consumes the long press, so it does not also fire the short
                    // click.
                    return true;
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final Img_ViewHolder holder, final int position) {
        Log.e("PIC:", Url.IMG + data.get(position));
        RequestOptions options = new RequestOptions();
        // The placeholder image is shown in the ImageView while the Glide load is pending.
        options.placeholder(R.mipmap.ic_home_list_no_img);
        // Glide.with(context) ties the request to that context, and into() replaces any earlier
        // request on the same ImageView when the holder is rebound.
        Glide.with(context).load(data.get(position)).apply(options).into(holder.pic_img);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
