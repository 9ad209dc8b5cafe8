/*
 * Binds TypeLabelHolder's moduleLabelMyGridView by id when ButterKnife.bind runs in the holder's
 * constructor, and sets it back to null on unbind.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.widget.views.MyGridView;

public class EshopRecyclerViewAdapter$TypeLabelHolder$$ViewBinder<T extends EshopRecyclerViewAdapter.TypeLabelHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.moduleLabelMyGridView, "field 'moduleLabelMyGridView'");
    // castView converts the found view to the field's MyGridView type, so the id must belong to a
    // view of that type.
    target.moduleLabelMyGridView = finder.castView(view, R.id.moduleLabelMyGridView, "field 'moduleLabelMyGridView'");
  }

  @Override public void unbind(T target) {
    target.moduleLabelMyGridView = null;
  }
}
