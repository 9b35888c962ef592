/*
 * Binds a list of goods types to type_item rows and shows each name in a TextView. The row whose
 * position equals checkedPosition is marked selected through View.setSelected, so its drawable
 * state can style it. Clicks and long clicks are passed, with the row's position, to the
 * OnClickRecyclerListner.
 */
package dratenia.android.com.fragment.choose_type;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.bean.Zhi_type_bean;

/**
 * One chip per goods type; the chip at the setCheck position is drawn selected.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private List<Zhi_type_bean.rowsBean> data;
    private Context context;
    private OnClickRecyclerListner listner;
    /**
     * Defaults to 0, so the first chip shows as selected until setCheck is called.
     */
    private int checkedPosition;

    public MyAdapter(Context context, List<Zhi_type_bean.rowsBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setCheck(int check) {
        // Only stores the position. Rows take the new state when they are next bound.
        this.checkedPosition = check;
    }

    public void setLisner(OnClickRecyclerListner lisner) {
        this.listner = lisner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.type_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is read when the holder is created. A listener set later is not attached to
        // rows that already exist.
        if (listner != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition reads the holder's current position at click time, so a
                    // recycled row reports the item it shows now.
                    listner.onItemclick(view, holder.getLayoutPosition());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listner.onLongItemclick(view, holder.getLayoutPosition());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.type_name.setText(data.get(position).getName());
        holder.type_name.setSelected(position == checkedPosition);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView type_name;

        ViewHolder(View itemView) {
            super(itemView);
            type_name = (TextView) itemView.findViewById(R.id.type_name);
        }
    }
}
