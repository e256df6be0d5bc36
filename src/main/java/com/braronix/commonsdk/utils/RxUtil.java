/*
 * Gives RxJava transformers that run the upstream work on io threads and deliver results on the
 * Android main thread.
 */
package com.braronix.commonsdk.utils;

import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxUtil {
    private RxUtil() {
    }

    /** Works on the io threads and answers on the main thread. */
    public static <T> ObservableTransformer<T, T> io2main() {
        // subscribeOn decides where the source runs, and observeOn moves every later emission to
        // the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> io2main(IView view) {
        return io2main();
    }
}
