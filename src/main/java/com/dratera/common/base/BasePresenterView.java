package com.dratera.common.base;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;

/**
 * Presenter 有通过 Disposable 控制生命周期需求的接口
 *
 */
public interface BasePresenterView {
    /**
     * add Disposable
     *
     * @param mDisposable
     */
    void addDisposable(Disposable mDisposable);

    /**
     * 获取 BasePresenterActivity
     */
    AppCompatActivity getCurrentActivity();
}
