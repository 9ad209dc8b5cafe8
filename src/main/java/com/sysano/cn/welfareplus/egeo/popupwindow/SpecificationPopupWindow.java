/*
 * Shows a full-screen popup where the user picks one value per specification group, a quantity,
 * and a buy, cart or exchange action for a product. The constructor binds the views and uses
 * DetailType and Type to choose which buttons show. It greys values that no vendible in-stock unit
 * contains, restores any earlier selection and builds one tag row per group. A tag tap updates
 * SelectTag and SelectSpec, fills PutTheAshList and posts to the handler. The handler re-greys the
 * values, rebuilds the rows and matches the joined ids to a unit, then shows that unit's price,
 * stock and picture and copies the choice into ProductDetailActivity's static fields.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.adapter.TagAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseDataBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecData;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecGroupItemBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecGroupItemInstanceBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecPuAttNameItemBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecPuAttNamesBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.flowtag.FlowTagLayout;
import com.sysano.cn.welfareplus.egeo.widget.views.flowtag.OnTagSelectListener;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 描述：商品规格View
 */
public class SpecificationPopupWindow extends PopupWindow {

    /**
     * Shared loader singleton; it is initialised here with the default configuration only if
     * nothing has initialised it yet.
     */
    private ImageLoader imageLoader;
    /**
     * Display options used for both the product picture and the per-unit pictures: a stub image
     * while loading, RGB_565 bitmaps, and memory and disk caching.
     */
    private DisplayImageOptions options;
    /**
     * Root of the inflated pop_specification layout; every view lookup and the outside-touch check
     * go through it.
     */
    private View MenuView;
    private Context context;
    //规格布局容器
    private LinearLayout specificationPopContentLay;

    //关闭按钮图片
    private ImageButton specificationPopCloseImgBtn;
    //首页商品图像
    private ImageView commodityPopImg;

    //商品价格
    private CustomFontTextView commodityPriceText;
    //商品库存剩余量
    private CustomFontTextView specificationPopText;
    //商品数量递减
    private ImageView minusNubImg;

    //购买商品数量
    private CustomFontTextView commodityNumberText;
    //递加选择的商品数量
    private ImageView plusSignNubImg;

    //立即购买按钮
    private CustomFontTextView buyNowText;
    //加入购物车按钮
    private CustomFontTextView addToCartText;
    //购买按钮区域
    private LinearLayout layBuyAreaLay;
    //内购商品兑换按钮
    private CustomFontButton specificationPopBtn;
    //金额判断是否显示
    private LinearLayout popCommodityPriceLay;
    //选中当前的商品规格
    public static ProductSpecGroupItemBean productSpecGroupItemBean;
    //选中商品的数量
    public static int CommodityNumber=1;
    //商品规格
    private List<ProductSpecPuAttNamesBean> specsBeanList;
    //可用的库存
    private List<ProductSpecGroupItemBean> validPuSpecList = new ArrayList<>();
    //需要置灰的规格ID
    private List<Integer> PutTheAshList = new ArrayList<>();

    //记录每组当前选中的Tag位置
    private int[] SelectTag;
    //记录当前选中的 规格ID序列
    private int[] SelectSpec;
    //商品规格合集
    private int[][] SpecArray;

    /**
     * Source of the units (getPu) and the attribute groups (getPuAttNames); the constructor and
     * the tag listeners read it on every selection.
     */
    public ProductSpecData productSpecData;

    /**
     * Created after the first initializeSpec call, on the constructing thread's looper. Tag
     * listeners post empty messages to it, so greying, row rebuilding and unit matching all run in
     * one place.
     */
    private Handler handler;

    /**
     * Reassigned for each row built, so it ends up holding only the adapter of the last group.
     */
    private TagAdapter<ProductSpecPuAttNameItemBean> tagAdapter;

    /**
     * Base product data, used as the fallback picture and price whenever no unit matches the
     * selection; may be null.
     */
    public ProductDetailBaseDataBean mProductBase;

    /**
     * Type and DetailType only choose which buttons are visible. The single OnClickListener is
     * shared by buy now, add to cart and exchange, so it must tell them apart by the clicked view.
     * productSpecData and its getPu and getPuAttNames lists must be non-null, since they are
     * iterated without checks.
     */
    public SpecificationPopupWindow(final Context context, final ProductDetailBaseDataBean ProductDetailBase, ProductSpecData productSpecData,
                                    ProductSpecGroupItemBean selectHintBean, int Type, final int DetailType, View.OnClickListener OnClickListener) {
        mProductBase = ProductDetailBase;
        this.context = context;
        this.productSpecData = productSpecData;
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }

        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.productdetail_default_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        // Views are looked up from MenuView before the visibility switch below, and the same view
        // later becomes the content view.
        MenuView = myInflater(context);
        specificationPopCloseImgBtn = (ImageButton) MenuView.findViewById(R.id.specificationPopCloseImgBtn);
        commodityPopImg = (ImageView) MenuView.findViewById(R.id.commodityPopImg);
        commodityPriceText = (CustomFontTextView) MenuView.findViewById(R.id.commodityPriceText);
        specificationPopText = (CustomFontTextView) MenuView.findViewById(R.id.specificationPopText);
        specificationPopContentLay = (LinearLayout) MenuView.findViewById(R.id.specificationPopContentLay);
        minusNubImg = (ImageView) MenuView.findViewById(R.id.minusNubImg);
        commodityNumberText = (CustomFontTextView) MenuView.findViewById(R.id.commodityNumberText);
        plusSignNubImg = (ImageView) MenuView.findViewById(R.id.plusSignNubImg);
        buyNowText = (CustomFontTextView) MenuView.findViewById(R.id.buyNowText);
        addToCartText = (CustomFontTextView) MenuView.findViewById(R.id.addToCartText);
        layBuyAreaLay = (LinearLayout) MenuView.findViewById(R.id.layBuyAreaLay);
        specificationPopBtn = (CustomFontButton) MenuView.findViewById(R.id.specificationPopBtn);
        popCommodityPriceLay = (LinearLayout) MenuView.findViewById(R.id.popCommodityPriceLay);

        // DetailType picks the layout family and Type the buttons within it. For 2, Type 0 shows
        // the buy/cart area and hides the exchange button, while Types 1 and 2 do the reverse. Any
        // other DetailType or Type leaves the layout as inflated.
        switch (DetailType) {
            case 2:
                switch (Type) {
                    case 0:
                        layBuyAreaLay.setVisibility(View.VISIBLE);
                        specificationPopBtn.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                        layBuyAreaLay.setVisibility(View.GONE);
                        specificationPopBtn.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            // For 3 with Type 0, the cart button is hidden and the buy button is relabelled and
            // given a fixed opaque background colour; Types 1 and 2 behave as under 2.
            case 3:
                switch (Type) {
                    case 0:
                        addToCartText.setVisibility(View.GONE);
                        buyNowText.setText(R.string.Buy_It_Now);
                        buyNowText.setBackgroundColor(0xffff5400);
                        break;
                    case 1:
                    case 2:
                        layBuyAreaLay.setVisibility(View.GONE);
                        specificationPopBtn.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            // For 4 the price row is hidden whatever the Type, and with Type 0 the buy button is
            // labelled as an exchange action.
            case 4:
                popCommodityPriceLay.setVisibility(View.GONE);
                switch (Type) {
                    case 0:
                        addToCartText.setVisibility(View.GONE);
                        buyNowText.setText("立即兑换");
                        buyNowText.setBackgroundColor(0xffff5400);
                        break;
                    case 1:
                    case 2:
                        layBuyAreaLay.setVisibility(View.GONE);
                        specificationPopBtn.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }


        // The base picture loads only when it is non-null, non-empty and not the literal text
        // null. The price always comes from the base sale price formatted by CurrencyUtil.
        if (ProductDetailBase != null) {
            //判断保存的数据判断首页商品图像是否加载
            if (ProductDetailBase.getPicture() != null && !ProductDetailBase.getPicture().equals("") &&
                    !ProductDetailBase.getPicture().equals("null")) {
                imageLoader.displayImage(ProductDetailBase.getPicture(), commodityPopImg, options);
            }
            commodityPriceText.setText(CurrencyUtil.formatDouble(ProductDetailBase.getSalePrice()));
        }

        specificationPopText.setText("请选择规格");
        // The quantity restarts at 1 for each new popup and is mirrored into the activity at once,
        // so an earlier popup's count does not carry over.
        CommodityNumber = 1;
        ProductDetailActivity.CommodityNumber = CommodityNumber;
        commodityNumberText.setText(String.valueOf(CommodityNumber));
        //清空上次选中的数据
        ReplacementData();

        // A unit counts as available only when its vendible flag is non-zero and its real stock is
        // above zero; a unit with stock 0 or below is left out.
        for (ProductSpecGroupItemBean GroupItemBean : productSpecData.getPu()) {
            if(GroupItemBean.getIsVendible()!=0&&GroupItemBean.getRealStockNum()>0){
                validPuSpecList.add(GroupItemBean);
            }
        }
        // Nub ends as the size of the largest group; for example, groups of 3 and 2 values give
        // Nub 3.
        specsBeanList = productSpecData.getPuAttNames();
        int Nub = 0;
        //遍历循坏，计算出规格类型中最多的规格数量是多少
        for (ProductSpecPuAttNamesBean NamesBean : specsBeanList) {
            if (NamesBean.getAttValue().size() > Nub) {
                Nub = NamesBean.getAttValue().size();
            }
        }
        //初始化 规格中数据选中合集
        SelectTag = new int[specsBeanList.size()];
        // Both arrays hold one slot per group, index-aligned with specsBeanList; a 0 in a slot
        // means nothing is chosen in that group.
        SelectSpec = new int[specsBeanList.size()];
        //初始化 规格ID合集
        int[] dimensions = {specsBeanList.size(), Nub};
        // Rows shorter than Nub stay padded with 0: with groups of 3 and 2 values the array is 2
        // by 3, and SpecArray[1][2] is 0.
        SpecArray = (int[][]) Array.newInstance(int.class, dimensions);
        //遍历循坏完成赋值
        for (int i = 0; i < specsBeanList.size(); i++) {
            for (int j = 0; j < specsBeanList.get(i).getAttValue().size(); j++) {
                ProductSpecPuAttNameItemBean NameItemList = specsBeanList.get(i).getAttValue().get(j);
                SpecArray[i][j] = NameItemList.getAttValueId();
            }
        }
           /*初始化烧灰，此时这里有两个条件：
             1）当商品无任何可用库存规格时
             2）当商品有可用库存规格时
           */
        if(validPuSpecList.size()==0){
            // With no available unit, every value of every group is greyed, so nothing can be
            // picked.
            for (ProductSpecPuAttNamesBean bean:specsBeanList){
                for(ProductSpecPuAttNameItemBean itemBean:bean.getAttValue()){
                    itemBean.setPutTheAsh(true);
                }
            }
        }else{
            // Each value is tested against the available units in turn. The loop stops at the
            // first unit that contains it, so the last flag written is the result.
            for (ProductSpecPuAttNamesBean bean:specsBeanList) {
                for (ProductSpecPuAttNameItemBean itemBean : bean.getAttValue()) {
                    for (ProductSpecGroupItemBean GroupItemBean : validPuSpecList) {
                        // The spec group is split on ";" and compared id by id. A value is greyed
                        // only when no valid unit's group contains its id.
                        if (!containsSpec(GroupItemBean.getSpecGroup(), itemBean.getAttValueId())) {
                            itemBean.setPutTheAsh(true);
                        } else {
                            itemBean.setPutTheAsh(false);
                            break;
                        }
                    }
                }
            }
        }

        //回显已选规格
        if (selectHintBean != null) {
            // The restored unit becomes the current selection, so the quantity buttons work
            // without a new tap.
            productSpecGroupItemBean = selectHintBean;
            // Group i is matched against entry i of the restored unit's attribute list, so that
            // list needs at least one entry per group, in group order. SelectTag stores j + 1, a
            // one-based position, because 0 means no selection; for example, a match at j = 2
            // stores 3.
            for (int i = 0; i < productSpecData.getPuAttNames().size(); i++) {
                for (int j = 0; j < productSpecData.getPuAttNames().get(i).getValues().size(); j++) {
                    if (selectHintBean.getAttNameIds().get(i).getAttValueId() == specsBeanList.get(i).getValues().get(j).getAttValueId()) {
                        SelectTag[i] = j + 1;
                        SelectSpec[i] = specsBeanList.get(i).getValues().get(j).getAttValueId();
                    }
                }
            }

            // The restored unit's price and stock replace the base values set above.
            commodityPriceText.setText(selectHintBean.getSalePrice() + "");
            specificationPopText.setText("库存" + selectHintBean.getRealStockNum() + "件");
        }
        // Rows are built only now, after SelectTag has been filled, so setSelectCode can preselect
        // the restored values.
        initializeSpec();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every value whose id is in PutTheAshList is greyed; all others are enabled.
                if (PutTheAshList.size() > 0) {
                    // Only ids in the list are greyed; every other value is un-greyed, even one
                    // that no available unit contains.
                    for (int PutTheAsh : PutTheAshList) {
                        for (int i = 0; i < specsBeanList.size(); i++) {
                            for (int j = 0; j < specsBeanList.get(i).getAttValue().size(); j++) {
                                specsBeanList.get(i).getAttValue().get(j).setPutTheAsh(PutTheAshList.contains(specsBeanList.get(i).getAttValue().get(j).getAttValueId()));
                            }
                        }
                    }
                } else {
                    // With an empty list, the default greying is recomputed exactly as in the
                    // constructor; a deselection back to nothing relies on this.
                    if(validPuSpecList.size()==0){
                        for (ProductSpecPuAttNamesBean bean:specsBeanList){
                            for(ProductSpecPuAttNameItemBean itemBean:bean.getAttValue()){
                                itemBean.setPutTheAsh(true);
                            }
                        }
                    }else{
                        for (ProductSpecPuAttNamesBean bean : specsBeanList) {
                            for (ProductSpecPuAttNameItemBean itemBean : bean.getAttValue()) {
                                for (ProductSpecGroupItemBean GroupItemBean : validPuSpecList) {
                                    if (!containsSpec(GroupItemBean.getSpecGroup(), itemBean.getAttValueId())) {
                                        itemBean.setPutTheAsh(true);
                                    } else {
                                        itemBean.setPutTheAsh(false);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                //清除所有的子布局
                specificationPopContentLay.removeAllViews();
                //重新初始化子布局
                initializeSpec();
                //拼接已选规格ID
                String jointSpec = "";
                // Selected ids are joined in group order with ';', skipping empty slots.
                // SelectSpec {12, 0, 34} gives 12;34; and, after the trailing separator is cut,
                // 12;34.
                for (int SpecId : SelectSpec) {
                    if (SpecId != 0) {
                        jointSpec += SpecId + ";";
                    }
                }
                if (!jointSpec.equals("")) {
                    //清空数据
                    ReplacementData();

                    jointSpec = jointSpec.substring(0, jointSpec.length() - 1);
                    // A unit matches only when its spec group is exactly equal to the string, so
                    // its ids must appear in group order; a partial selection such as 12 alone
                    // matches no unit that has two ids. productSpecGroupItemBean was just cleared,
                    // so it stays null when nothing matches.
                    for (ProductSpecGroupItemBean GroupItemBean : productSpecData.getPu()) {
                        if (GroupItemBean.getSpecGroup().equals(jointSpec)) {
                            productSpecGroupItemBean = GroupItemBean;
                            break;
                        }
                    }
                    // With no match, the base picture and price come back, the shown quantity
                    // resets to 1, and the activity's hint, selected unit and unit id are cleared.
                    if (productSpecGroupItemBean == null) {
                        //判断保存的数据判断首页商品图像是否加载
                        if (ProductDetailBase != null) {
                            if (ProductDetailBase.getPicture() != null && !ProductDetailBase.getPicture().trim().equals("") &&
                                    !ProductDetailBase.getPicture().trim().equals("null")) {
                                imageLoader.displayImage(ProductDetailBase.getPicture(), commodityPopImg, options);
                            }
                            commodityPriceText.setText(CurrencyUtil.formatDouble(ProductDetailBase.getSalePrice()));
                        }
                        CommodityNumber = 1;
                        commodityNumberText.setText(String.valueOf(CommodityNumber));
                        specificationPopText.setText("请选择规格");
                        ProductDetailActivity.selectHint = null;
                        ProductDetailActivity.selectHintBean = null;
                        ProductDetailActivity.PuId = 0;
                    } else {
                        //判断PuPicUrl首页商品图像是否加载
                        if (productSpecGroupItemBean.getPuPicUrl() != null && !productSpecGroupItemBean.getPuPicUrl().trim().equals("") &&
                                !productSpecGroupItemBean.getPuPicUrl().trim().equals("null")) {
                            imageLoader.displayImage(productSpecGroupItemBean.getPuPicUrl(), commodityPopImg, options);
                        }

                        // On a match, the unit's price, name, stock and id are published to the
                        // activity, and the quantity restarts at 1 in both this popup and the
                        // activity.
                        commodityPriceText.setText(CurrencyUtil.formatDouble(productSpecGroupItemBean.getSalePrice()));
                        ProductDetailActivity.selectHint = productSpecGroupItemBean.getProductUnitName();
                        ProductDetailActivity.selectHintBean = productSpecGroupItemBean;
                        specificationPopText.setText("库存" + productSpecGroupItemBean.getRealStockNum() + "件");
                        CommodityNumber = 1;
                        ProductDetailActivity.CommodityNumber = CommodityNumber;
                        ProductDetailActivity.PuId = productSpecGroupItemBean.getProductUnitId();
                        commodityNumberText.setText(String.valueOf(CommodityNumber));
                    }
                } else {
                    //判断保存的数据判断首页商品图像是否加载
                    if (ProductDetailBase != null) {
                        if (ProductDetailBase.getPicture() != null && !ProductDetailBase.getPicture().trim().equals("") &&
                                !ProductDetailBase.getPicture().trim().equals("null")) {
                            imageLoader.displayImage(ProductDetailBase.getPicture(), commodityPopImg, options);
                        }
                        commodityPriceText.setText(CurrencyUtil.formatDouble(ProductDetailBase.getSalePrice()));
                    }
                    specificationPopText.setText("请选择规格");
                    // With nothing selected, the activity's selection, hint, quantity and unit id
                    // are cleared to null and 0.
                    ProductDetailActivity.selectHint = null;
                    ProductDetailActivity.selectHintBean = null;
                    ProductDetailActivity.CommodityNumber = 0;
                    ProductDetailActivity.PuId = 0;
                }
            }
        };

        // 设置弹出窗体的View
        this.setContentView(MenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);

        //将窗口贴屏幕边缘布局显示
        this.setClippingEnabled(false);

        //当有软键盘弹出时，底部布局跟着向上移动
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // MenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        MenuView.setOnTouchListener(new View.OnTouchListener() {

            // An ACTION_UP above the top edge of specificationPopLay counts as a tap on the dimmed
            // area: the activity's selectHandler gets an empty message and the popup closes.
            // Returning true consumes every touch on the root, including other actions.
            public boolean onTouch(View v, MotionEvent event) {
                int height = MenuView.findViewById(R.id.specificationPopLay).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        ProductDetailActivity.selectHandler.sendMessage(new Message());
                        dismiss();
                    }
                }
                return true;
            }
        });

        specificationPopCloseImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is notified before the popup is dismissed, in the same way as for
                // an outside tap.
                ProductDetailActivity.selectHandler.sendMessage(new Message());
                dismiss();
            }
        });

        minusNubImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For DetailType 4 this button does nothing. Otherwise a unit must be selected. A
                // count of 1 stays put and shows a toast, a count of 0 or below resets to 1, and
                // any other count drops by one. The result is copied to the activity.
                if (DetailType != 4) {
                    if (productSpecGroupItemBean != null) {
                        if (CommodityNumber > 0) {
                            if (CommodityNumber == 1) {
                                ToastUtil.showShortToast(context, "商品数量至少一个哟");
                            } else {
                                CommodityNumber--;
                                commodityNumberText.setText(String.valueOf(CommodityNumber));
                            }
                        } else {
                            CommodityNumber = 1;
                            commodityNumberText.setText(String.valueOf(CommodityNumber));
                        }
                        ProductDetailActivity.CommodityNumber = CommodityNumber;
                    } else {
                        ToastUtil.showShortToast(context, "请选择商品规格");
                    }
                }
            }
        });

        plusSignNubImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DetailType != 4) {
                    if (productSpecGroupItemBean != null) {
                        // Adds one for any selected unit; the shown stock is not consulted here.
                        CommodityNumber++;
                        commodityNumberText.setText(String.valueOf(CommodityNumber));
                        ProductDetailActivity.CommodityNumber = CommodityNumber;
                    } else {
                        ToastUtil.showShortToast(context, "请选择商品规格");
                    }
                }
            }
        });

        //立即购买
        buyNowText.setOnClickListener(OnClickListener);

        //加入购物车
        addToCartText.setOnClickListener(OnClickListener);

        //立即兑换
        specificationPopBtn.setOnClickListener(OnClickListener);
    }

    /**
     * Appends one inflated lay_goodsspec row per group to specificationPopContentLay without
     * clearing it, so callers must empty the container first, as the handler does. Each row gets a
     * single-choice FlowTagLayout whose view tag holds the group index i. The listener parses that
     * index back to address SelectTag and SelectSpec.
     */
    private void initializeSpec() {
        //循坏创建规格实例对象
        for (int i = 0; i < specsBeanList.size(); i++) {
            //加载规格Item布局
            ProductSpecPuAttNamesBean bean = specsBeanList.get(i);
            //加载规格子类合集
            List<ProductSpecPuAttNameItemBean> ProductSpecPuAttNameList = bean.getAttValue();

            View view = LayoutInflater.from(context).inflate(R.layout.lay_goodsspec, null);
            final CustomFontTextView goodsSpecTitleText = (CustomFontTextView) view.findViewById(R.id.goodsSpecTitleText);
            final LinearLayout flowTagContentLay = (LinearLayout) view.findViewById(R.id.flowTagContentLay);

            // The inner container is tagged with the group's attribute name id, separate from the
            // group index kept on the flow layout.
            flowTagContentLay.setTag(bean.getAttNameId());
            goodsSpecTitleText.setText(bean.getAttName());

            final FlowTagLayout<ProductSpecPuAttNameItemBean> goodsSpecFlowTagLay = new FlowTagLayout<ProductSpecPuAttNameItemBean>(context);
            tagAdapter = new TagAdapter<ProductSpecPuAttNameItemBean>(context);
            goodsSpecFlowTagLay.setTag(i);
            //单选模式
            goodsSpecFlowTagLay.setTagCheckedMode(1);
            goodsSpecFlowTagLay.setAdapter(tagAdapter);
            flowTagContentLay.addView(goodsSpecFlowTagLay);

            // The stored selection code is applied before setData, so a rebuilt row shows the
            // group's previous choice; 0 marks none.
            goodsSpecFlowTagLay.setSelectCode(SelectTag[i]);
            specificationPopContentLay.addView(view);
            goodsSpecFlowTagLay.setData(ProductSpecPuAttNameList, tagAdapter);
            //设置规格子类选中事件
            goodsSpecFlowTagLay.setOnTagSelectListener(new OnTagSelectListener<ProductSpecPuAttNameItemBean>() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<ProductSpecPuAttNameItemBean> selectedList, List<Integer> selectTag) {
                    // Only the single-choice mode set above is handled. A non-empty list means a
                    // value was picked; an empty list means the group's value was deselected.
                    if (1 == goodsSpecFlowTagLay.getmTagCheckMode()) {
                        if (selectedList.size() > 0) {
                            // Tapping a greyed value changes no selection state; the message only
                            // redraws the rows from the unchanged SelectTag.
                            if (selectedList.get(0).isPutTheAsh()) {
                                handler.sendMessage(new Message());
                            } else {
                                //选中的标签key Tag
                                SelectTag[Integer.parseInt(goodsSpecFlowTagLay.getTag().toString())] = selectTag.get(0);
                                //选中的标签 key Spec
                                SelectSpec[Integer.parseInt(goodsSpecFlowTagLay.getTag().toString())] = selectedList.get(0).getAttValueId();
                                //清空烧灰集合
                                PutTheAshList.clear();
                                // Collects the other value ids of every unit whose group contains
                                // the tapped id but that is not vendible or has zero stock.
                                for (ProductSpecGroupItemBean GroupItemBean : productSpecData.getPu()) {
                                    // Example: tapping 12 when unit 12;34 is not vendible or has
                                    // stock 0 adds 34, so 34 is greyed after the redraw. The
                                    // tapped id itself never enters the list, and the same id may
                                    // be added more than once.
                                    if (containsSpec(GroupItemBean.getSpecGroup(), selectedList.get(0).getAttValueId())) {
                                        //判断当前库存是否为零 并烧灰
                                        if (GroupItemBean.getIsVendible() == 0 || GroupItemBean.getRealStockNum() == 0) {
                                            for (ProductSpecGroupItemInstanceBean GroupItemInstanceBean : GroupItemBean.getAttNameIds()) {
                                                if (GroupItemInstanceBean.getAttValueId() != selectedList.get(0).getAttValueId()) {
                                                    PutTheAshList.add(GroupItemInstanceBean.getAttValueId());
                                                }
                                            }
                                        }
                                    }
                                }
                                // calculateSKU receives the non-zero ids in group order. It only
                                // prints its result, so the greying shown on screen comes from
                                // PutTheAshList.
                                List<Integer> selectedTmpList = new ArrayList<>();
                                for (int SelectSpecId : SelectSpec) {
                                    if (SelectSpecId != 0) {
                                        selectedTmpList.add(SelectSpecId);
                                    }
                                }
                                calculateSKU(productSpecData.getPu(), productSpecData.getPuAttNames(), selectedTmpList);
                                handler.sendMessage(new Message());
                            }
                        } else {
                            //选中的标签 key Spec
                            SelectSpec[Integer.parseInt(goodsSpecFlowTagLay.getTag().toString())] = 0;
                            //选中的标签key Tag
                            SelectTag[Integer.parseInt(goodsSpecFlowTagLay.getTag().toString())] = 0;
                            //确认筛选条件
                            String jointSpec = "";
                            // Here the joined string is only tested for emptiness. The greying
                            // list is rebuilt from every id still selected, using the same rule as
                            // a tap, so the remaining selections keep greying their unavailable
                            // partners.
                            for (int SpecId : SelectSpec) {
                                if (SpecId != 0) {
                                    jointSpec += SpecId + ";";
                                }
                            }
                            if (jointSpec.equals("")) {
                                PutTheAshList.clear();
                            } else {
                                PutTheAshList.clear();
                                //当前位置清空，需要重新设置灰化条件
                                for (int SpecId : SelectSpec) {
                                    if (SpecId != 0) {
                                        for (ProductSpecGroupItemBean GroupItemBean : productSpecData.getPu()) {
                                            if (containsSpec(GroupItemBean.getSpecGroup(), SpecId)) {
                                                if (GroupItemBean.getIsVendible() == 0 || GroupItemBean.getRealStockNum() == 0) {
                                                    for (ProductSpecGroupItemInstanceBean GroupItemInstanceBean : GroupItemBean.getAttNameIds()) {
                                                        if (GroupItemInstanceBean.getAttValueId() != SpecId) {
                                                            PutTheAshList.add(GroupItemInstanceBean.getAttValueId());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // With nothing left selected, the list stays empty and the handler
                            // falls back to the default greying.
                            handler.sendMessage(new Message());
                        }
                    }
                }
            });
        }
    }

    //View加载布局
    private View myInflater(Context context) {
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the popup sets its own size to match parent.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取布局文件pop_specification的视图
        View MenuView = inflater.inflate(R.layout.pop_specification, null);
        return MenuView;
    }

    //清空数据
    private void ReplacementData() {
        // Clearing the static unit disables the quantity buttons until a new match is found. This
        // runs in the constructor and before each matching pass.
        productSpecGroupItemBean = null;
    }

    //规格组（以";"分隔的规格ID）是否含有该规格ID
    private static boolean containsSpec(String specGroup, int attValueId) {
        // Matches whole ids, not substrings: in 12;34, id 34 is found but 3 is not. A null
        // specGroup throws NullPointerException.
        return Arrays.asList(specGroup.split(";")).contains(String.valueOf(attValueId));
    }

    //规格排除算法
    public static void calculateSKU(List<ProductSpecGroupItemBean> skuList, List<ProductSpecPuAttNamesBean> puList, List<Integer> selectedSkuList) {
        //可用商品
        List<Integer> tempNoAshSkuList = new ArrayList<Integer>();
        // noAshSkuList and displayList start from the selected ids; the two temp lists will hold
        // every value id of every group.
        List<Integer> noAshSkuList = new ArrayList<Integer>();
        //显示商品
        List<Integer> displayList = new ArrayList<Integer>();
        List<Integer> tempDisplayList = new ArrayList<Integer>();
        List<Integer> tmpSelectedSkuList = new ArrayList<Integer>();
        List<Integer> tmpUnselectedAttNameIdList = new ArrayList<Integer>();
        noAshSkuList.addAll(selectedSkuList);
        displayList.addAll(selectedSkuList);
        //放入基础数据，用于当点取消时，刷新结果
        for (ProductSpecPuAttNamesBean pu : puList) {
            for (ProductSpecPuAttNameItemBean attValue : pu.getAttValue()) {
                // Removing before adding keeps a single copy of each id, moved to the end if it
                // repeats.
                tempNoAshSkuList.remove(Integer.valueOf(attValue.getAttValueId()));
                tempNoAshSkuList.add(Integer.valueOf(attValue.getAttValueId()));
                tempDisplayList.remove(Integer.valueOf(attValue.getAttValueId()));//删除元素，无非是为了按顺序存入
                tempDisplayList.add(Integer.valueOf(attValue.getAttValueId()));
            }
        }
        //选择规格之后，退选规格时所要重置的规格
        if (selectedSkuList.size() > 0) {
            // For each unit that contains all the selected ids, its other ids join displayList.
            // They also join noAshSkuList, but only when the unit is vendible with stock above 0.
            // Example: with [12] selected, units 12;34 (stock 5) and 12;35 (stock 0) give
            // displayList [12, 34, 35] and noAshSkuList [12, 34].
            for (ProductSpecGroupItemBean sku : skuList) {
                List<Integer> curSkuList = new ArrayList<Integer>();
                List<String> curSkuList_ = Arrays.asList(sku.getSpecGroup().split(";"));
                for (String skuStr : curSkuList_) {
                    // Every part of the spec group must parse as an int, or NumberFormatException
                    // is thrown.
                    curSkuList.add(Integer.parseInt(skuStr));
                }
                if (curSkuList.containsAll(selectedSkuList)) {
                    // tempCurSkuList is the same list as curSkuList, so removeAll edits this
                    // freshly built list, not the unit.
                    List<Integer> tempCurSkuList = curSkuList;
                    tempCurSkuList.removeAll(selectedSkuList);
                    displayList.removeAll(tempCurSkuList);
                    displayList.addAll(tempCurSkuList);

                    if (sku.getIsVendible() == 0 || Integer.valueOf(sku.getRealStockNum()).compareTo(0) <= 0) {
                        // An empty list makes the removeAll and addAll below change nothing.
                        tempCurSkuList = Collections.emptyList();
                    }

                    noAshSkuList.removeAll(tempCurSkuList);
                    noAshSkuList.addAll(tempCurSkuList);

                }
            }
        } else {
            // With nothing selected, every value counts as shown and available.
            displayList = tempDisplayList;
            noAshSkuList = tempNoAshSkuList;
        }

        //只选一个规格时，同组的其他规格都能恢复
        if (selectedSkuList.size() == 1) {
            // attNameId stays 0 when the selected id belongs to no group; then only a group whose
            // name id is 0 would be restored.
            Integer attNameId = 0;
            for (ProductSpecPuAttNamesBean pu : puList) {
                for (ProductSpecPuAttNameItemBean attValue : pu.getAttValue()) {
                    if (attValue.getAttValueId() == selectedSkuList.get(0).intValue()) {
                        attNameId = pu.getAttNameId();
                    }
                }
            }
            // Re-adds the whole group of the single selected value, so its siblings stay shown and
            // available even when no unit pairs them with the selection. Example: selecting 12 in
            // a group of 12 and 13 puts 13 back into both lists.
            for (ProductSpecPuAttNamesBean pu : puList) {
                if (pu.getAttNameId() == attNameId.intValue()) {
                    for (ProductSpecPuAttNameItemBean attValue : pu.getAttValue()) {
                        displayList.remove(Integer.valueOf(attValue.getAttValueId()));
                        displayList.add(Integer.valueOf(attValue.getAttValueId()));
                        noAshSkuList.remove(Integer.valueOf(attValue.getAttValueId()));
                        noAshSkuList.add(Integer.valueOf(attValue.getAttValueId()));
                    }
                }
            }
        }

        // With a selection, the temp lists end up holding the ids left out of the result lists,
        // that is, those to hide or grey. Nothing is returned, and only displayList is printed,
        // one id per line to standard output.
        tempNoAshSkuList.removeAll(noAshSkuList);
        tempDisplayList.removeAll(displayList);


        for (Integer displayValue : displayList) {
            System.out.println("显示：" + displayValue);
        }

    }

}
