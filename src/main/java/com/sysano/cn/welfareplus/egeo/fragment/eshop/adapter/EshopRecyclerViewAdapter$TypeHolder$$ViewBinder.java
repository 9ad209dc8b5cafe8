/*
 * Fills TypeHolder's moduleAdvertisementComponent from the item view when the holder calls
 * ButterKnife.bind, and sets it back to null on unbind.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.widget.views.AdvertisementComponent;

public class EshopRecyclerViewAdapter$TypeHolder$$ViewBinder<T extends EshopRecyclerViewAdapter.TypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the item layout has no
    // moduleAdvertisementComponent id, so the holder's layout must contain it.
    view = finder.findRequiredView(source, R.id.moduleAdvertisementComponent, "field 'moduleAdvertisementComponent'");
    target.moduleAdvertisementComponent = finder.castView(view, R.id.moduleAdvertisementComponent, "field 'moduleAdvertisementComponent'");
  }

  @Override public void unbind(T target) {
    target.moduleAdvertisementComponent = null;
  }
}
