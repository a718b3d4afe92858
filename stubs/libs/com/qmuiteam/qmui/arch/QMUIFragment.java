package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for QMUI arch's QMUIFragment (com.qmuiteam:arch is not served): a fragment that builds
 * its view in onCreateView() and navigates inside the fragment container of its
 * QMUIFragmentActivity (FragmentManager back stack). Swipe-back dragging is not hosted; its hooks
 * (canDragBack, backViewInitOffset) keep their defaults.
 */
public abstract class QMUIFragment extends Fragment {

    protected abstract View onCreateView();

    protected void onViewCreated(@NonNull View rootView) {
    }

    /** Like QMUI, a screen keeps its view while another is shown over it, and gets it back on return. */
    private View cachedView;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        if (cachedView == null) {
            return onCreateView();
        }
        if (cachedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) cachedView.getParent()).removeView(cachedView);
        }
        return cachedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != cachedView) {
            cachedView = view;
            onViewCreated(view);
        }
    }

    /** The activity hosting the fragment container, or null when not attached to one. */
    @Nullable
    public QMUIFragmentActivity getBaseFragmentActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof QMUIFragmentActivity ? (QMUIFragmentActivity) activity : null;
    }

    /** Shows fragment in the activity's container on top of the back stack; -1 when not attached. */
    public int startFragment(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return -1;
        }
        return activity.startFragment(fragment);
    }

    /** Leaves this screen: pops the container's back stack, or finishes the activity at its last one. */
    public void popBackStack() {
        FragmentActivity activity = getActivity();
        if (activity instanceof QMUIFragmentActivity) {
            ((QMUIFragmentActivity) activity).popBackStack();
        } else if (activity != null) {
            activity.finish();
        }
    }

    public void onBackPressed() {
        popBackStack();
    }

    /** Key events the host activity receives go here first; true consumes them. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected boolean canDragBack() {
        return true;
    }

    protected int backViewInitOffset(Context context, int dragDirection, int moveEdge) {
        return 0;
    }

    /** Runs action once the view is shown (after its layout pass). */
    public void runAfterAnimation(Runnable action, boolean onlyEnd) {
        View view = getView();
        if (view != null) {
            view.post(action);
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
