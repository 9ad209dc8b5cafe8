/*
 * Shared helpers for the shop screen tests, built on AppTestBase. They provide the account key
 * passed to signIn, reflective reading of private fields, a way to reach the tag layout inside a
 * container, and a check that takes and verifies the next activity started.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sysano.cn.welfareplus.egeo.AppTestBase;

import java.lang.reflect.Field;

/** 商城界面测试的共用操作 */
public abstract class ShopTestBase extends AppTestBase {
    /**
     * Account key the shop tests pass to signIn.
     */
    protected static final String ZHANG = "zhangsan@example.com";

    /** 界面私有字段（弹框、页卡里的控件） */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself. A field declared in a
            // superclass throws NoSuchFieldException, which becomes an AssertionError and fails
            // the test. The cast is unchecked, so a wrong T fails at the caller's assignment with
            // ClassCastException.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** 容器里的流式标签布局（容器的第一个子 View） */
    protected static ViewGroup tags(ViewGroup container) {
        // Expects the tag layout to be the container's first child. The cast fails if that child
        // is not a ViewGroup.
        return (ViewGroup) container.getChildAt(0);
    }

    protected static Intent next(Activity activity, Class<?> expected) {
        // Takes the next started intent off Robolectric's queue, so each call consumes one start.
        // If nothing was started the intent is null, and getComponent throws before the class
        // names are compared.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
