package com.braronix.commonsdk.base;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

import java.util.List;

/**
 * Base activity of the screens: hosts JojoBaseFragments on the support FragmentManager and hands the back
 * key to the fragment on top first.
 */
public abstract class JojoBaseActivity<P extends IPresenter> extends BaseActivity<P> {

    /** Shows the screen's first fragment in the container. */
    public void loadRootFragment(@IdRes int containerId, JojoBaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** The added fragment of that class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends JojoBaseFragment> T findFragment(Class<T> fragmentClass) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof JojoBaseFragment && fragment.isVisible()) {
                if (((JojoBaseFragment) fragment).onBackPressedSupport()) {
                    return;
                }
                break;
            }
        }
        finish();
    }
}
