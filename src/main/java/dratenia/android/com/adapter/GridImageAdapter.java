/*
 * Drives a RecyclerView of picked media plus a trailing add cell. getItemCount adds that cell
 * while the list holds fewer than selectMax entries. onBindViewHolder turns it into the add button
 * that calls onAddPicClickListener, and binds every other cell as a Glide thumbnail with a delete
 * mark. The list given to setList is shared with the caller, and a delete removes the entry from
 * it and then redraws every cell. A list or limit set after the grid is shown appears only once
 * the adapter is notified.
 */
package dratenia.android.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import dratenia.android.com.R;

/**
 * Grid of the picked media (thumbnail with a delete mark) followed by an "add" cell while fewer
 * than selectMax are picked. Positions 0..size-1 are the list's entries.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * With the default of 9, the add cell disappears once 9 entries are picked.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** Keeps the list itself, so deletions here show in the caller's list. */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 entries give 4 items with the add cell at position 3, and 9
        // entries give 9 items with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Position equal to the list size exists only when getItemCount added the extra cell, so
        // this is the add cell.
        if (position == list.size()) {
            // Clearing cancels any pending load on a recycled holder and drops its old thumbnail,
            // so the add cell shows no stale picture.
            Glide.with(context).clear(holder.fiv);
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.iv_del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // Returning here keeps list.get below from being reached with position equal to the
            // size, which would throw.
            return;
        }
        holder.tv_add.setVisibility(View.GONE);
        holder.iv_del.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getPath()).into(holder.fiv);
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, and the check skips NO_POSITION during a
                // pending layout and any index past the list.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full redraw also brings back the add cell when the count drops below
                    // selectMax, e.g. 9 entries become 8 and the count returns to 9.
                    notifyDataSetChanged();
                }
            }
        });
        // This replaces the add listener a recycled add-cell holder may still carry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item listener is optional; without one a tap on a thumbnail does nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * Static, so holders keep no reference to the adapter; the three lookups run once per inflated
     * cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        TextView iv_del;
        TextView tv_add;

        ViewHolder(View view) {
            super(view);
            fiv = (ImageView) view.findViewById(R.id.fiv);
            iv_del = (TextView) view.findViewById(R.id.iv_del);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
        }
    }
}
