/*
 * Creates a fragment whose view is one centred TextView showing the title passed to newInstance.
 */
package dratenia.android.com.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page that only shows its title.
 */
public class TextFragment extends Fragment {

    /**
     * The title goes into the arguments Bundle, so it is restored when the framework recreates the
     * fragment.
     */
    public static TextFragment newInstance(String title) {
        TextFragment fragment = new TextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        // getArguments() is null unless the fragment was built by newInstance, so creating it any
        // other way fails here.
        textView.setText(getArguments().getString("title"));
        return textView;
    }
}
