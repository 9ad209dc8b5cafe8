/*
 * Drives a ViewPager from a list of ImageView pages and writes "current / total" into a counter
 * text when the page changes. Images are collected with addImageView. show then installs a
 * PagerAdapter that hands out those same view instances, so each ImageView is exactly one page.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情图片轮播：装配图片并在计数文字中显示“当前 / 总数”
 */
public class MyViewPager {

    private Context mContext;
    private ViewPager viewPager;
    private CustomFontTextView nubText;
    /**
     * Shared by the adapter and the page listener, which both read it live, so its size is both
     * the page count and the counter's total.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    public MyViewPager(Context context, ViewPager viewPager, CustomFontTextView nubText) {
        this.mContext = context;
        this.viewPager = viewPager;
        this.nubText = nubText;
    }

    //添加图片
    public void addImageView(ImageView imageView) {
        imageViews.add(imageView);
    }

    //显示图片
    public void show() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the views themselves, since instantiateItem returns the same view it
                // adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(imageViews.get(position));
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the second of five images shows "2 / 5".
                nubText.setText((position + 1) + " / " + imageViews.size());
            }
        });
    }
}
