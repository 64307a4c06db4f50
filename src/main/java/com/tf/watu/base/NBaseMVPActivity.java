/*
 * Gives MVP activities a fixed start-up order and shared loading handling: onCreate calls
 * initPresenter, then setContentView with getLayoutId, then init, so init can use both the
 * presenter and the views. Loading calls go to a LoadingState whose retry text calls onRetry,
 * which subclasses that load data override.
 */
package com.tf.watu.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tf.watu.presenter.ApiPresenter;
import com.tf.watu.view.MainAbstractView;

/**
 * Base of the MVP screens: makes the presenter, sets the layout, then calls init. Shows the
 * loading dialog and, on a load error, the retry state of the loading target view.
 */
public abstract class NBaseMVPActivity<P extends ApiPresenter, V extends MainAbstractView.BaseBookView>
        extends FragmentActivity {
    public P presenter;
    /**
     * Starts at 1; subclasses that page their data advance it themselves.
     */
    protected int page = 1;
    private final LoadingState loadingState = new LoadingState();

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public int getPage() {
        return page;
    }

    public abstract void initPresenter();

    public abstract int getLayoutId();

    protected void init(Bundle savedInstanceState) {
    }

    public void onRetry() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        setContentView(getLayoutId());
        init(savedInstanceState);
    }

    public void setLoadingTargetView(View view) {
        loadingState.setTarget(view);
    }

    public void onShowLoading() {
        loadingState.show(this);
    }

    public void dialogDismiss() {
        loadingState.dismiss();
    }

    public void onLoadError() {
        loadingState.error(this::onRetry);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still showing so it does not outlive the activity, then clears the
        // presenter's disposables; the null check covers an initPresenter that left presenter
        // unset.
        loadingState.dismiss();
        if (presenter != null) {
            presenter.getDisposables().clear();
        }
    }
}
