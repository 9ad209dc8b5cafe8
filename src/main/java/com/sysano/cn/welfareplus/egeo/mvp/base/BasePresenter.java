/*
 * setVM stores the view and model and then calls onStart, so onStart can already use both.
 */
package com.sysano.cn.welfareplus.egeo.mvp.base;

/**
 * Presenter 基类，由 BaseMvpActivity / BaseMvpFragment 创建并绑定 Model 与 View
 */
public abstract class BasePresenter<M, V> {
    protected M mModel;
    protected V mView;

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        onStart();
    }

    public abstract void onStart();
}
