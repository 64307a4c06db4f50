package com.tf.watu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tf.watu.presenter.ApiPresenter;
import com.tf.watu.view.MainAbstractView;

/**
 * Base of the MVP pages. The layout is inflated once, into a frame of its own that also holds the
 * retry state, and initView runs once, so a page that a ViewPager detaches and attaches again keeps
 * its views. onFragmentShow runs on the first show after initView and whenever the page is shown
 * again (onHiddenChanged, or for a ViewPager page, onResume); onFragmentHidden when it is hidden
 * (or a ViewPager page pauses).
 */
public abstract class NBaseMVPFragment<P extends ApiPresenter, V extends MainAbstractView.BaseBookView>
        extends Fragment {
    public P presenter;
    protected int page = 1;
    private final LoadingState loadingState = new LoadingState();
    private View rootView;
    private boolean inPager;
    private boolean viewInitialized;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public int getPage() {
        return page;
    }

    public abstract void initPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void onFragmentShow();

    public void onFragmentHidden() {
    }

    public void onRetry() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        inPager = container instanceof ViewPager;
        if (rootView == null) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            inflater.inflate(getLayoutId(), root, true);
            rootView = root;
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewInitialized) {
            return;
        }
        viewInitialized = true;
        initView();
        if (!inPager && !isHidden()) {
            onFragmentShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!viewInitialized) {
            return;
        }
        if (hidden) {
            onFragmentHidden();
        } else {
            onFragmentShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inPager) {
            onFragmentShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inPager) {
            onFragmentHidden();
        }
    }

    public void setLoadingTargetView(View view) {
        loadingState.setTarget(view);
    }

    public void onShowLoading() {
        loadingState.show(getActivity());
    }

    public void dialogDismiss() {
        loadingState.dismiss();
    }

    public void onLoadError() {
        loadingState.error(this::onRetry);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingState.dismiss();
        if (presenter != null) {
            presenter.getDisposables().clear();
        }
    }
}
