/*
 * Keeps one screen's loading dialog and retry view. show takes the activity's dialog from a weak
 * map or makes one, and dismiss closes the dialog last taken. error closes it and swaps the target
 * view for a retry text; tapping that text undoes the swap and runs the caller's retry action.
 * setTarget must be called before error for a retry view to appear.
 */
package com.tf.watu.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tf.watu.dialog.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The loading dialog and the retry state of one screen. The screens of one activity share its
 * loading dialog. On a load error the target view is hidden and a tap-to-retry text takes its
 * place in its parent until it is tapped.
 */
final class LoadingState {
    /**
     * Weak keys and weak values, so the map keeps neither a finished activity nor an unreferenced
     * dialog alive.
     */
    private static final Map<Activity, WeakReference<LoadingDialog>> DIALOGS = new WeakHashMap<>();
    private LoadingDialog loadingDialog;
    private View target;
    private View retryView;

    void setTarget(View view) {
        target = view;
    }

    void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WeakReference<LoadingDialog> ref = DIALOGS.get(activity);
        loadingDialog = ref == null ? null : ref.get();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            DIALOGS.put(activity, new WeakReference<>(loadingDialog));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setILoadingDialogListener();
        }
    }

    void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    void error(Runnable onRetry) {
        dismiss();
        // Without a target nothing is swapped; while a retry view is already in place, a second
        // error adds no other.
        if (target == null || retryView != null) {
            return;
        }
        ViewParent p = target.getParent();
        if (!(p instanceof ViewGroup)) {
            return;
        }
        final ViewGroup parent = (ViewGroup) p;
        final View hidden = target;
        TextView retry = new TextView(hidden.getContext());
        retry.setText("加载失败，点击重试");
        retry.setGravity(Gravity.CENTER);
        retry.setOnClickListener(v -> {
            parent.removeView(v);
            // Cleared so the next error can insert a retry view again.
            retryView = null;
            hidden.setVisibility(View.VISIBLE);
            onRetry.run();
        });
        retryView = retry;
        // Inserting at the target's index pushes the target one place on, so the retry text takes
        // its spot with a copy of its layout params.
        parent.addView(retry, parent.indexOfChild(hidden), copyParams(hidden.getLayoutParams()));
        hidden.setVisibility(View.GONE);
    }

    private static ViewGroup.LayoutParams copyParams(ViewGroup.LayoutParams lp) {
        // Subclasses are tested before their parents, since ConstraintLayout and LinearLayout
        // params both extend MarginLayoutParams; a LinearLayout child with weight 1 keeps that
        // weight in the copy.
        if (lp instanceof ConstraintLayout.LayoutParams) {
            return new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) lp);
        }
        if (lp instanceof LinearLayout.LayoutParams) {
            return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) lp);
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new ViewGroup.LayoutParams(lp);
    }
}
