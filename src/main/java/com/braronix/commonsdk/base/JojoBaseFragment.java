package com.braronix.commonsdk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment of the screens: inflates {@link #getLayoutId()}, binds ButterKnife before initData, and
 * moves between screens on the support FragmentManager.
 */
public abstract class JojoBaseFragment<P extends IPresenter> extends BaseFragment<P> {
    protected FragmentActivity _mActivity;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** Replaces this fragment by the given one in the same container. */
    public void startWithPop(JojoBaseFragment fragment) {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction()
                    .replace(getId(), fragment, fragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    /** Back key: true when this fragment handled it, false to let the activity close. */
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }
}
