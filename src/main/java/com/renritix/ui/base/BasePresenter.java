package com.renritix.ui.base;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters. The screen attaches itself when it is created and detaches when it goes
 * away, so getView() returns null once the screen is gone (results arriving late are dropped by the
 * null checks in the presenters).
 */
public abstract class BasePresenter<V> {

    private WeakReference<V> mViewRef;

    /**
     * Called by the base activity / fragment right after createPresenter().
     */
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * Called by the base activity / fragment when the screen is destroyed.
     */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * @return the attached view, or null after detachView()
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
