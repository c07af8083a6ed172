/*
 * Routes onCreateView to each subclass's initView. It gives fragments main-thread and toast
 * helpers that silently do nothing once the fragment has no activity. Subclasses must also
 * implement reShow and onClick.
 */
package com.belsatec.tiyus.UI.Basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of every tab and page: the subclass builds its view in initView.
 */
public abstract class BasicFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    //切换回此页面时调用
    public abstract void reShow();

    //在界面线程运行；页面已离开（无 Activity）时不再运行
    public void runOnUiThread(Runnable action) {
        FragmentActivity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(action);
    }

    public void showToast(final String msg) {
        // The activity is captured once, so the posted toast uses the same non-null context even
        // if the fragment detaches before it runs.
        final FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
