/*
 * Fills a vertical list in which each row shows one card category: a title and a horizontal strip
 * of that category's cards. Each getView builds a new CardCatalogueRecyclerViewAdapter for the row
 * and copies the category id onto every card bean, which lets the inner adapter choose between the
 * small and the large image. When a card is tapped, its bean is read back from the view tag set by
 * the inner adapter, and a web page for that card opens in WebViewActivity.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CardCatalogueBean;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CardCatalogueItemBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class CardCatalogueAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CardCatalogueBean> list;
    public CardCatalogueAdapter(Context context, List<CardCatalogueBean> list) {
        this.context = context;
        this.list = list;
        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are stable only while the list is not reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the views are looked up once
        // and cached in a ViewHolder tag; recycled rows skip findViewById.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cardcatalogue_item, null);
            holder.cardCatalogueItemTitle = (CustomFontTextView) convertView
                    .findViewById(R.id.cardCatalogueItemTitle);
            holder.cardCatalogueItemHRecyclerview=(RecyclerView) convertView
                    .findViewById(R.id.cardCatalogueItemHRecyclerview);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CardCatalogueBean cardCatalogueBean=list.get(i);
        holder.cardCatalogueItemTitle.setText(cardCatalogueBean.getLeadingEndCategoryName());
        // A new horizontal LinearLayoutManager is attached on every call, because a recycled row
        // may now show a different category.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.cardCatalogueItemHRecyclerview.setLayoutManager(linearLayoutManager);
        // The new list holds the same bean objects as the category's own list; only the container
        // is new.
        List<CardCatalogueItemBean> mlistCardCatalogueItemBean=new ArrayList<CardCatalogueItemBean>();
        // getCardStampsAdministrationList must not return null, or the for-each throws. Each bean
        // is changed in place, so its category id also stays set in the source data.
        for (CardCatalogueItemBean cardCatalogueItemBean:cardCatalogueBean.getCardStampsAdministrationList() ) {
            cardCatalogueItemBean.setLeadingEndCategoryId(cardCatalogueBean.getLeadingEndCategoryId());
            mlistCardCatalogueItemBean.add(cardCatalogueItemBean);
        };
        // A new inner adapter per getView call replaces the one a recycled row held, so no old
        // cards or listeners carry over.
        CardCatalogueRecyclerViewAdapter mCardCatalogueRecyclerViewAdapter=new CardCatalogueRecyclerViewAdapter(context,mlistCardCatalogueItemBean);
        holder.cardCatalogueItemHRecyclerview.setAdapter(mCardCatalogueRecyclerViewAdapter);
        // Registered right after setAdapter, before the strip's next layout pass binds its items.
        // This matters because the inner adapter only attaches click handlers when a listener is
        // already set.
        mCardCatalogueRecyclerViewAdapter.setOnItemClickLitener(new CardCatalogueRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position) {
                // view is the item's root view. Its title child carries the CardCatalogueItemBean
                // tag set in onBindViewHolder, so the bean is found without using position.
                View cardcatalogueRItemTitle=view.findViewById(R.id.cardcatalogueRItemTitle);
                CardCatalogueItemBean userData=(CardCatalogueItemBean)cardcatalogueRItemTitle.getTag();
                Intent intent=new Intent(context, WebViewActivity.class);
                // With standardUnitId 57, the extra becomes Global.Host followed by
                // "/appFgj/#/card/57".
                intent.putExtra("Url", Global.Host+"/appFgj/#/card/"+userData.getStandardUnitId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches one row's title and horizontal list so recycled rows avoid repeated view lookups.
     */
    public class ViewHolder{
        private CustomFontTextView cardCatalogueItemTitle;
        private RecyclerView cardCatalogueItemHRecyclerview;
    }
}
