/*
 * Base fragment that queues RxJava disposables, disposes them when its view is destroyed, and
 * calls onLazyLoadData once the fragment is added and visible. Visibility means not hidden and
 * with the user-visible hint set. Three callbacks can trigger the load: onActivityCreated,
 * setUserVisibleHint and onHiddenChanged. onDestroyView resets the flags, so a recreated view
 * loads again, and subclasses implementing IEventBus stay registered only while the view exists.
 */
package com.dratera.common.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dratera.common.base.eventbus.EventBusDelegate;
import com.dratera.common.base.eventbus.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Presenter base Fragment
 *
 */
public abstract class BasePresenterFragment extends Fragment implements BasePresenterView {

    /**
     * log cat
     */
    protected final String TAG = getClass().getSimpleName();
    private Queue<Disposable> disposableQueue;

    public abstract void initView();

    /**
     * isLoadData gates the setUserVisibleHint path and isFirstVisible gates the onHiddenChanged
     * path; onActivityCreated sets both.
     */
    private boolean isViewCreated = false;
    private boolean isLoadData = false;
    private boolean isFirstVisible = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposableQueue = new LinkedList<>();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // 与 onDestroyView 中的注销成对：视图重建后重新注册
        if (this instanceof IEventBus) {
            EventBusDelegate.register(this);
        }
        initView();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A nested fragment loads only if its parent is visible as well; a top-level fragment
        // needs only its own visibility.
        if (isFragmentVisible(this) && isAdded() && (getParentFragment() == null || isFragmentVisible(getParentFragment()))) {
            onLazyLoadData();
            isLoadData = true;
            if (isFirstVisible) {
                isFirstVisible = false;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires the view to exist, so a hint set before onViewCreated does not load;
        // onActivityCreated covers that case later.
        if (isFragmentVisible(this) && !isLoadData && isViewCreated && isAdded()) {
            onLazyLoadData();
            isLoadData = true;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loads only when the fragment becomes shown, only the first time since its view was
        // created, and only while added.
        if (hidden == false || isResumed()) {
            if (hidden == false && isFirstVisible && isAdded()) {
                onLazyLoadData();
                isFirstVisible = false;
            }
        }
    }


    private boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    protected abstract void onLazyLoadData();


    @Override
    public void onDestroyView() {
        isViewCreated = false;
        isLoadData = false;
        isFirstVisible = true;
        // Work is disposed together with the view, not the fragment; the queue object itself is
        // kept for the next view.
        if (disposableQueue != null && disposableQueue.size() > 0) {
            while (disposableQueue.size() > 0) {
                try {
                    disposableQueue.poll().dispose();
                } catch (Throwable e) {
                    Log.e(TAG, "error", e);
                }
            }
        }
        super.onDestroyView();
        if (this instanceof IEventBus) {
            EventBusDelegate.unregister(this);
        }
    }


    /**
     * Throws RuntimeException when detached. An attached activity that is not an AppCompatActivity
     * makes the cast throw ClassCastException.
     */
    public AppCompatActivity getCurrentActivity() {
        if (getActivity() instanceof AppCompatActivity) {
            return (AppCompatActivity) getActivity();
        } else {
            if (getActivity() == null) {
                throw new RuntimeException("Activity not attached");
            }
            return (AppCompatActivity) getActivity();
        }
    }

    @Override
    public void addDisposable(Disposable d) {
        // Before onCreate the queue is null, so the disposable is dropped without being disposed.
        if (disposableQueue != null) {
            disposableQueue.add(d);
        }
    }
}
