/*
 * Inflates the pic_test layout once, binds its RecyclerView field with ButterKnife, and on later
 * calls returns the cached view after detaching it from any old parent. It extends the framework
 * android.app.Fragment rather than the support Fragment, so it must be added through the framework
 * fragment manager.
 */
package dratenia.android.com.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.adapter.GridImageAdapter;

public class Pic_Test extends Fragment {
    View view_take;
    Unbinder unbinder;
    int site_length;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private List<String> selectList = new ArrayList<>();
    GridImageAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // site_length is 0 when the key is absent, and here it is only logged.
            site_length = bundle.getInt("site_length");
            Log.e("site_length:", "" + site_length);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (view_take != null) {
            // Detached before reuse, because a View can have only one parent; adding it again
            // while attached throws IllegalStateException.
            ViewGroup parent = (ViewGroup) view_take.getParent();
            if (parent != null) {
                parent.removeView(view_take);
            }
            // Bound again because onDestroyView released the previous binding and cleared the
            // recycler field.
            unbinder = ButterKnife.bind(this, view_take);
        } else {
            view_take = LayoutInflater.from(getActivity()).inflate(R.layout.pic_test, null);
            unbinder = ButterKnife.bind(this, view_take);
        }
        return view_take;
    }


    /**
     * Factory that stores the int under site_length, which onCreateView reads back and logs.
     */
    public static Pic_Test newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("site_length", position);
        Pic_Test fragment = new Pic_Test();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
