/*
 * Wraps common RxJava 1 patterns behind small callback interfaces: a delayed main-thread call, an
 * Observable built from a callback, merging several Observables, and background work that returns
 * a result. Every result is observed on MAIN, which sends it through HttpLoader.onMain, so all
 * callbacks run on the main looper.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RxJava 1 helpers; every callback runs on the main thread.
 */
public class RxJavaUtil {
    /**
     * Schedulers.from wraps onMain as an Executor, so every task on this scheduler is posted to
     * the main looper.
     */
    private static final Scheduler MAIN = Schedulers.from(HttpLoader::onMain);
    /**
     * Default delay in milliseconds for delayLoad(RxCallBack).
     */
    private static final int DELAY = 500;

    public interface RxCallBack {
        void loadOver();
    }

    public interface MergeCallBack {
        void mergeCallBack();

        void mergeError();
    }

    public interface GetObservableCallBack {
        /**
         * Starts the work; it must end with subscriber.onCompleted() (or onError).
         */
        void callBack(Subscriber<? super Object> subscriber);
    }

    public interface RxThreadLoadCallBack<T> {
        T onBackGround();

        void onLoadOver(T result);

        void onLoadError(Throwable e);
    }

    public static void delayLoad(RxCallBack callBack) {
        delayLoad(DELAY, callBack);
    }

    public static void delayLoad(int millis, final RxCallBack callBack) {
        // The timer fires once after the given milliseconds, then switches to MAIN before calling
        // loadOver.
        Observable.timer(millis, TimeUnit.MILLISECONDS).observeOn(MAIN).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                callBack.loadOver();
            }
        });
    }

    /**
     * @param isIOThread true: callBack runs on an io thread; false: on the subscribing thread
     */
    public static Observable<Object> getObservable(final GetObservableCallBack callBack, boolean isIOThread) {
        // Nothing runs until something subscribes, and the callback runs again for each
        // subscription.
        Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                callBack.callBack(subscriber);
            }
        });
        // subscribeOn moves the callback's start onto an io thread. Without it, the callback runs
        // on whichever thread subscribes.
        return isIOThread ? observable.subscribeOn(Schedulers.io()) : observable;
    }

    /**
     * Runs the observables together: mergeCallBack once all have completed, mergeError on the
     * first error.
     */
    @SuppressWarnings("unchecked")
    public static void mergeAsk(final MergeCallBack callBack, Observable... observables) {
        // merge subscribes to all sources at once. onCompleted fires only after every source
        // completes, and the first error ends the whole chain, so mergeCallBack never follows
        // mergeError. The unchecked array cast is safe at runtime because only the element type
        // differs.
        Observable.merge((Observable<Object>[]) observables).observeOn(MAIN).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                callBack.mergeCallBack();
            }

            @Override
            public void onError(Throwable e) {
                callBack.mergeError();
            }

            // Emitted values are discarded; only completion and error matter.
            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * onBackGround on an io thread, then onLoadOver (or onLoadError) on the main thread.
     */
    public static <T> void threadLoad(Object param, final RxThreadLoadCallBack<T> callBack) {
        // param only starts the chain; onBackGround never receives it.
        Observable.just(param).map(new Func1<Object, T>() {
            @Override
            public T call(Object o) {
                // An exception thrown here reaches onLoadError on the main thread instead of
                // onLoadOver.
                return callBack.onBackGround();
            }
        }).subscribeOn(Schedulers.io()).observeOn(MAIN).subscribe(new Action1<T>() {
            @Override
            public void call(T result) {
                callBack.onLoadOver(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                callBack.onLoadError(e);
            }
        });
    }

    public static void threadLoadNoReturn(RxThreadLoadCallBack<Void> callBack) {
        // RxJava 1 allows just(null), and the map ignores the value, so a null param starts the
        // chain.
        threadLoad(null, callBack);
    }
}
