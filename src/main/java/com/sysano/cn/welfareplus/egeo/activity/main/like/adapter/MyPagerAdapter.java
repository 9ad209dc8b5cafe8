/*
 * ViewPager adapter over a fixed list of prebuilt page views, which are added to and removed from
 * the container but never recreated.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 月榜 / 日榜 两页的 ViewPager 适配器
 */
public class MyPagerAdapter extends PagerAdapter {

    private List<View> list;

    public MyPagerAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so an identity check matches what instantiateItem
        // returned.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view only from the container; it stays in the list and is added again when
        // its page returns.
        container.removeView(list.get(position));
    }
}
