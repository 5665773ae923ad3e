/*
 * Inflates a layout once per instance and reuses that view whenever the fragment's view is created
 * again. The fragment is registered on the default EventBus once its view exists and is
 * unregistered on destroy. The subclass's initViews runs only the first time a view is created.
 * The empty PictureRefreshEvent-free placeholder subscriber gives every subclass at least one
 * subscribe method, which EventBus requires before register succeeds.
 */
package app.ui.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import app.data.PlaceholderEvent;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    /**
     * Set just before initViews and never cleared, so a later view recreation on the same instance
     * skips initViews.
     */
    public boolean dataLoaded;
    public View rootView;

    public <T extends View> T findView(int id) {
        T t = rootView.findViewById(id);
        if (t != null) {
            return t;
        }
        return null;
    }

    public abstract int getLayoutId();

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(PlaceholderEvent event) {
    }

    public View findViewInRoot(int id) {
        View view = null;
        View view2 = rootView.findViewById(id);
        if (view2 != null) {
            return view2;
        }
        return view;
    }

    public abstract void initViews();

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the same view, so widgets wired in initViews survive a view
        // recreation.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check keeps a second onViewCreated from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!dataLoaded) {
            dataLoaded = true;
            initViews();
        }
    }
}
