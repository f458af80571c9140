/*
 * Base fragment that inflates getLayoutId into rootView and runs setupViews once the view exists.
 * It calls onVisible when the page is both resumed and marked visible by the pager. Either
 * onResume or setUserVisibleHint can fire it, whichever of the two comes second, so onVisible runs
 * each time the page comes into view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment built from getLayoutId(); setupViews runs once the view exists, onVisible each time
 * its page shows.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;

    public abstract int getLayoutId();

    public abstract void setupViews();

    public void onVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public <T extends View> T findViewById(int id) {
        // rootView is set only in onCreateView, so a call before that throws NullPointerException.
        return rootView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) onVisible();
    }

    /** The pager marks the page it shows. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) onVisible();
    }
}
