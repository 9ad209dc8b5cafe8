/*
 * RecyclerView adapter that shows each CouponBean's title in one row and reports clicks through an
 * optional listener. onCreateViewHolder builds the rows, looking up the text view once in
 * ViewHolder. onBindViewHolder fills each row and wires its click.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 商品详情可用优惠券（横向列表）
 */
public class GoodsAvailableCouponsAdapter extends RecyclerView.Adapter<GoodsAvailableCouponsAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<CouponBean> list;
    /**
     * Null until setOnItemClickLitener is called, and clicks before then are ignored. It can be
     * set or replaced at any time because it is read when the click happens.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GoodsAvailableCouponsAdapter(Context context, List<CouponBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.lay_goodsavailablecoupons_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.goodsAvailableCouponsItemText.setText(list.get(position).getTitle());
        // A new listener is attached on every bind, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read at click time through getAdapterPosition rather than
                    // captured at bind, so it follows later inserts and removals. It can be
                    // RecyclerView.NO_POSITION if the row has left the adapter.
                    mOnItemClickLitener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView goodsAvailableCouponsItemText;

        ViewHolder(View itemView) {
            super(itemView);
            goodsAvailableCouponsItemText = (CustomFontTextView) itemView.findViewById(R.id.goodsAvailableCouponsItemText);
        }
    }
}
