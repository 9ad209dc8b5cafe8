/*
 * Fragment counterpart of BaseMvpActivity. On each onCreateView it creates the presenter and
 * model, binds the fragment as view, inflates the layout, and then calls initViews and
 * initListeners in that order. onNetChange is called only when the host passes network changes on,
 * and isNetConnect asks the host activity.
 */
package com.sysano.cn.welfareplus.egeo.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysano.cn.welfareplus.egeo.mvp.base.BaseActivity;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;

/**
 * MVP Fragment 基类：onCreateView 填充 setLayoutId() 后调用 initViews、initListeners；
 * 网络变化由宿主 Activity 转给 onNetChange
 */
public abstract class BaseMvpFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    protected P mPresenter;
    protected M mModel;
    private View rootView;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView, so a rebuilt view gets a fresh presenter and model, and
        // setVM calls onStart again.
        mPresenter = BaseMvpActivity.newInstance(getClass(), 0);
        mModel = BaseMvpActivity.newInstance(getClass(), 1);
        mPresenter.setVM(this, mModel);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(setLayoutId(), container, false);
        initViews();
        initListeners();
        return rootView;
    }

    public abstract int setLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    /**
     * Does nothing by default; subclasses override it to react to -1 (offline) or a network type.
     */
    public void onNetChange(int netMobile) {
    }

    public boolean isNetConnect() {
        // False when the fragment has no activity, as well as when the device is offline.
        return getActivity() != null && BaseActivity.getNetWorkState(getActivity()) != -1;
    }

    //onCreateView 返回前 Fragment.getView() 仍为空，所以在刚填充的布局中查找
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) rootView.findViewById(id);
    }
}
