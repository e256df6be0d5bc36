/*
 * Supplies a VideoPlayFragment with its presenter: each injectMembers call takes a value from the
 * provider and passes it to the base fragment's presenter injector.
 */
package com.braronix.app_step_17_live2.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.braronix.app_step_17_live2.mvp.presenter.VideoPlayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayFragment_MembersInjector implements MembersInjector<VideoPlayFragment> {
  private final Provider<VideoPlayPresenter> mPresenterProvider;

  public VideoPlayFragment_MembersInjector(Provider<VideoPlayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor but returns it typed as
   * MembersInjector.
   */
  public static MembersInjector<VideoPlayFragment> create(
      Provider<VideoPlayPresenter> mPresenterProvider) {
    return new VideoPlayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoPlayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
