package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;

/**
 * Stand-in for QMUI arch's QMUIFragmentActivity (com.qmuiteam:arch is not served): hosts
 * QMUIFragments in one container. The first fragment comes from {@link DefaultFirstFragment};
 * startFragment pushes onto the FragmentManager back stack, back pops it and finishes the activity
 * at the last fragment.
 */
public abstract class QMUIFragmentActivity extends AppCompatActivity {

    private RootView mRootView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = createRootView(getContextViewId());
        setContentView(mRootView);
        if (savedInstanceState == null) {
            DefaultFirstFragment first = getClass().getAnnotation(DefaultFirstFragment.class);
            if (first != null) {
                try {
                    startFragment((QMUIFragment) first.value().getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Can not instantiate " + first.value(), e);
                }
            }
        }
    }

    public int getContextViewId() {
        return R.id.qmui_activity_fragment_container_id;
    }

    protected RootView createRootView(int fragmentContainerId) {
        return new RootView(this, fragmentContainerId);
    }

    public RootView getRootView() {
        return mRootView;
    }

    @Nullable
    public QMUIFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContextViewId());
        return fragment instanceof QMUIFragment ? (QMUIFragment) fragment : null;
    }

    public int startFragment(QMUIFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        return getSupportFragmentManager().beginTransaction()
                .replace(getContextViewId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** Pops the top fragment; with one (or none) left the activity finishes. */
    public void popBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() <= 1) {
            finish();
        } else if (!fm.isStateSaved()) {
            fm.popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        QMUIFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QMUIFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The activity's content: the fragment container filling it. */
    public static class RootView extends FrameLayout {
        private final FragmentContainerView mFragmentContainer;

        public RootView(Context context, int fragmentContainerId) {
            super(context);
            mFragmentContainer = new FragmentContainerView(context);
            mFragmentContainer.setId(fragmentContainerId);
            addView(mFragmentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public FragmentContainerView getFragmentContainerView() {
            return mFragmentContainer;
        }
    }
}
