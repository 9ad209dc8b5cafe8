/*
 * Activity base that builds the Presenter and Model from the subclass's generic arguments before
 * the layout is set, and binds this activity as the view. newInstance is shared with
 * BaseMvpFragment. Both need the concrete subclass to name real classes with public no-argument
 * constructors as its type arguments.
 */
package com.sysano.cn.welfareplus.egeo.mvp;

import com.sysano.cn.welfareplus.egeo.mvp.base.BaseActivity;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MVP Activity 基类：按泛型参数 <Presenter, Model> 创建两者，并把 this 作为 View 绑定
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {
    protected P mPresenter;
    protected M mModel;

    @Override
    @SuppressWarnings("unchecked")
    protected void beforeContentView() {
        // Index 0 is P and 1 is M, matching the declaration order <P, M>.
        mPresenter = newInstance(getClass(), 0);
        mModel = newInstance(getClass(), 1);
        if (mPresenter != null) {
            mPresenter.setVM(this, mModel);
        }
    }

    //取子类声明的第 index 个泛型参数并实例化
    @SuppressWarnings("unchecked")
    static <T> T newInstance(Class<?> cls, int index) {
        Type type = cls.getGenericSuperclass();
        // Climbs the hierarchy until a superclass declared with type arguments is found, so a
        // subclass of a subclass still resolves them.
        while (!(type instanceof ParameterizedType) && cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        try {
            // A type variable instead of a class, a missing no-argument constructor or a failed
            // cast all surface as a RuntimeException.
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
