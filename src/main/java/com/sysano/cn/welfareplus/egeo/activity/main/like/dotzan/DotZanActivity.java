/*
 * Screen where the user picks a praise tag and then a praise phrase for another person, and
 * submits the praise. On resume it asks the presenter for the tag list. When the tags arrive, the
 * first one is selected and its phrases are requested; tapping another tag clears and reloads the
 * phrases. Choosing a phrase enables the submit button, which posts the tag ID, phrase ID, target
 * ID and stored user token, and on a success code opens the success screen and closes this one.
 * The selected IDs and the netConnect flag are state shared between the click listeners and the
 * response callbacks, and an ID of 0 means nothing is selected.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.adapter.DotZanCommentAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.adapter.DotZanTagAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.CreateDotZanRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanCommentBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanCommentListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanTagBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanTagListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.success.DotZanSuccessActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyGridView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞评价
 */
public class DotZanActivity extends BaseMvpActivity<DotZanPresenter, DotZanModel> implements View.OnClickListener,
        DotZanContract.View {
    //标题Ray容器
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private RoundImageView dotZanHeadPortraitImageView;
    private CustomFontTextView dotZanNameCustomFontTextView,dotZanEmailCustomFontTextView;
    private MyGridView dotZanTagMyGridView;
    /**
     * Tag rows shown in the grid. The adapter holds this same list object, so it is changed in
     * place and then notified, never replaced.
     */
    private List<ZanTagBean> list;
    private DotZanTagAdapter dotZanTagAdapter;
    private ListView dotZanCommentListView;
    /**
     * Phrase rows for the selected tag, shared with the comment adapter in the same way as the tag
     * list.
     */
    private List<ZanCommentBean> ZanCommentList;
    private DotZanCommentAdapter dotZanCommentAdapter;
    private CustomFontButton dotZanSubmitCustomFontButton;
    /**
     * Person being praised, read from the intent's "UserInfo" extra. It supplies the avatar, name,
     * mail, balance and cost shown here, and the target ID sent on submit.
     */
    private BePraisedPersonInfoBean BePraisedPersonInfo;

    /**
     * Set once before the views exist and then updated by onNetChange. Every request checks it
     * first and shows a no-network toast instead when it is false.
     */
    private boolean netConnect = false;
    /**
     * Not used on this screen apart from being passed unchanged to the success screen.
     */
    private String JoInType;//参加和点赞类型
    /**
     * Selected tag ID, where 0 means none. Submit does nothing until both this and dotZanCommentID
     * are nonzero.
     */
    private int dotZanTagID = 0;
    /**
     * Reset to 0 each time a tag is selected, so a phrase picked under an earlier tag is never
     * submitted with a new tag.
     */
    private int dotZanCommentID = 0;
    private CustomFontTextView dotZanHintCustomFontTextView;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    @Override
    public int setLayoutId() {
        return R.layout.activity_dotzan;
    }

    @Override
    public void initViewBefore() {
        // Read here, before onResume runs, so the first resume can decide whether to load tags.
        netConnect = isNetConnect();
        imageLoader = ImageLoader.getInstance();
        // Avatar loading shows the default head icon as a stub and caches the image in memory and
        // on disc.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_head_default)
                .cacheInMemory()
                .cacheOnDisc().build();

        // The launching intent must carry extras holding a serializable "UserInfo" bean. Without
        // extras, getExtras() returns null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        BePraisedPersonInfo = (BePraisedPersonInfoBean) bundle.getSerializable("UserInfo");
        JoInType = getIntent().getExtras().getString("JoInType");
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        dotZanHeadPortraitImageView = (RoundImageView) getView(R.id.dotZanHeadPortraitImageView);
        dotZanNameCustomFontTextView = (CustomFontTextView) getView(R.id.dotZanNameCustomFontTextView);
        dotZanEmailCustomFontTextView = (CustomFontTextView) getView(R.id.dotZanEmailCustomFontTextView);
        dotZanTagMyGridView = (MyGridView) getView(R.id.dotZanTagMyGridView);
        dotZanCommentListView = (ListView) getView(R.id.dotZanCommentListView);
        dotZanSubmitCustomFontButton = (CustomFontButton) getView(R.id.dotZanSubmitCustomFontButton);
        dotZanHintCustomFontTextView = (CustomFontTextView) getView(R.id.dotZanHintCustomFontTextView);
    }

    @Override
    public void initViewAfter() {

        //修改标题高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and above the bar is a fixed 58dp, and the status-bar-height top padding falls
            // inside it. Below M the bar is 38dp plus the status bar height. In both cases the
            // padding pushes the title below the status bar.
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this,58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }else{
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this,38)+ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }

        TitleTextView.setText("点赞评价");
        // The avatar loads only when the URL is non-null, non-empty and not the text "null".
        // Otherwise the view keeps its layout image.
        if (BePraisedPersonInfo.getFace() != null&&!BePraisedPersonInfo.getFace().equals("")&&!BePraisedPersonInfo.getFace().equals("null")) {
            imageLoader.displayImage(BePraisedPersonInfo.getFace(), dotZanHeadPortraitImageView, options);
        }
        // The same three checks apply to the name. Failing any of them shows the anonymous-user
        // label instead.
        if (BePraisedPersonInfo.getName() != null&&!BePraisedPersonInfo.getName().equals("")&&!BePraisedPersonInfo.getName().equals("null")) {
            dotZanNameCustomFontTextView.setText(BePraisedPersonInfo.getName());
        }else {
            dotZanNameCustomFontTextView.setText("匿名用户");
        }

        dotZanEmailCustomFontTextView.setText(BePraisedPersonInfo.getMail());

        //标签List
        list = new ArrayList<>();
        // The adapter keeps this list reference, so items added later appear after
        // notifyDataSetChanged.
        dotZanTagAdapter = new DotZanTagAdapter(this, list);
        dotZanTagMyGridView.setAdapter(dotZanTagAdapter);

        //评论List
        ZanCommentList = new ArrayList<>();
        dotZanCommentAdapter = new DotZanCommentAdapter(this, ZanCommentList);
        dotZanCommentListView.setAdapter(dotZanCommentAdapter);

        // Balance and cost are shown exactly as the bean returns them, with no arithmetic done
        // here.
        dotZanHintCustomFontTextView.setText("点赞积分余额：" + BePraisedPersonInfo.getBalance() + "积分，本次点赞将花费 "
                + BePraisedPersonInfo.getPraiseConsume() + " 积分");
        // Submit starts disabled with the default background. Only choosing a phrase enables it.
        dotZanSubmitCustomFontButton.setEnabled(false);
        dotZanSubmitCustomFontButton.setBackgroundResource(R.drawable.default_btn_bg);

    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        dotZanSubmitCustomFontButton.setOnClickListener(this);

        // The tapped tag is read from the tag object stored on the row's tagContentRay view, not
        // from position. The loop marks the tag with a matching ID as selected and clears every
        // other tag.
        dotZanTagMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View dotZanTagItemContentRay = view.findViewById(R.id.tagContentRay);
                ZanTagBean SelectZanTagBean = (ZanTagBean) dotZanTagItemContentRay.getTag();
                for (int i = 0; i < list.size(); i++) {
                    ZanTagBean zanTagBean = list.get(i);
                    if (SelectZanTagBean.getId() == zanTagBean.getId()) {
                        list.get(i).setSelectTag(true);
                        // A phrase belongs to a tag, so selecting any tag, even the current one
                        // again, drops the phrase choice and disables submit.
                        dotZanTagID = SelectZanTagBean.getId();

                        dotZanCommentID = 0;


                        dotZanSubmitCustomFontButton.setEnabled(false);
                        dotZanSubmitCustomFontButton.setBackgroundResource(R.drawable.default_btn_bg);

                        if (netConnect) {
                            // Cleared before the request and the adapter notified, so the old
                            // rows disappear until the response arrives.
                            ZanCommentList.clear();
                            dotZanCommentAdapter.notifyDataSetChanged();
                            // The reply arrives in getZanCommentList(ZanCommentListRoot), which
                            // refills the phrase list.
                            mPresenter.getZanCommentList(DotZanActivity.this, dotZanTagID);
                        } else {
                            ToastUtil.showShortToast(DotZanActivity.this, R.string.not_net);
                        }

                    } else {
                        list.get(i).setSelectTag(false);
                    }

                }
                dotZanTagAdapter.notifyDataSetChanged();

            }
        });

        // Same pattern as the tag grid: the bean comes from the view tag on the row's content text
        // view. The matching phrase is marked and stored, and submit is enabled with the selected
        // background.
        dotZanCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View dotZanCommentItemContentTextView = view.findViewById
                        (R.id.dotZanCommentItemContentTextView);
                ZanCommentBean selectZanCommentBean = (ZanCommentBean) dotZanCommentItemContentTextView.getTag();

                for (int i = 0; i < ZanCommentList.size(); i++) {
                    ZanCommentBean zanCommentBean = ZanCommentList.get(i);
                    if (selectZanCommentBean.getId() == zanCommentBean.getId()) {
                        ZanCommentList.get(i).setSelectTagContent(true);
                        dotZanCommentID = zanCommentBean.getId();

                        dotZanSubmitCustomFontButton.setEnabled(true);
                        dotZanSubmitCustomFontButton.setBackgroundResource(R.drawable.select_btn_bg);
                    } else {
                        ZanCommentList.get(i).setSelectTagContent(false);

                    }
                }
                dotZanCommentAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.BackImageButton:
                finish();
                break;

            //Submit按钮
            case R.id.dotZanSubmitCustomFontButton:
                // Clicks with either ID still 0 are ignored without feedback. The user token is
                // read from preferences under "UserToken".
                if (dotZanTagID != 0 && dotZanCommentID != 0) {
                    if (netConnect) {
                        // The result comes back through postCreateDotZan(CreateDotZanRoot).
                        mPresenter.postCreateDotZan(DotZanActivity.this,dotZanTagID,dotZanCommentID,BePraisedPersonInfo.getTargetId(),PreferencesUtils.getString(DotZanActivity.this
                                ,"UserToken"));
                    } else {
                        ToastUtil.showShortToast(DotZanActivity.this, R.string.not_net);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点赞标签集合
     */
    @Override
    public void getZanTagList(ZanTagListRoot Data) {
        // Only a non-null root with code 0 is used; anything else leaves the grid as it was. Tags
        // are appended to a list that onResume cleared before requesting, so each resume does not
        // duplicate rows. Example: tags with IDs 5, 8 and 9 give dotZanTagID = 5, a phrase request
        // for tag 5, and 8 and 9 unselected.
        if (Data!=null){
            if (Data.getCode() == 0) {
                for (int i = 0; i < Data.getData().getTags().size(); i++) {
                    ZanTagBean zanTagBean = Data.getData().getTags().get(i);
                    // The first tag is selected automatically, and as with a tap, this resets the
                    // phrase choice and requests that tag's phrases.
                    if (i == 0) {
                        zanTagBean.setSelectTag(true);
                        dotZanTagID = zanTagBean.getId();
                        dotZanCommentID = 0;
                        dotZanSubmitCustomFontButton.setEnabled(false);
                        dotZanSubmitCustomFontButton.setBackgroundResource(R.drawable.default_btn_bg);
                        if (netConnect) {
                            mPresenter.getZanCommentList(DotZanActivity.this, dotZanTagID);
                        } else {
                            ToastUtil.showShortToast(DotZanActivity.this, R.string.not_net);
                        }
                    } else {
                        zanTagBean.setSelectTag(false);
                    }
                    list.add(zanTagBean);
                }
                dotZanTagAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 点赞评论集合
     */
    @Override
    public void getZanCommentList(ZanCommentListRoot Data) {
     // Only code 0 replaces the rows. Every phrase arrives unselected, but dotZanCommentID is
     // cleared here only when the list is empty, since the tag listener already reset it.
     if (Data!=null){
        if (Data.getCode() == 0) {
            ZanCommentList.clear();
            for (int i = 0; i < Data.getData().getPraiseWordsList().size(); i++) {
                ZanCommentBean zanCommentBean = Data.getData().getPraiseWordsList().get(i);
                zanCommentBean.setSelectTagContent(false);
                ZanCommentList.add(zanCommentBean);
            }
            dotZanCommentAdapter.notifyDataSetChanged();
            // Called after the notify so the measurement uses the new rows. This lets the list
            // show every row at full height instead of scrolling on its own.
            setListViewHeight(dotZanCommentListView);

            if (Data.getData().getPraiseWordsList().size() == 0) {
                dotZanCommentID = 0;
            }

        }
     }
    }
    /**
     * 创建点赞成功
     */
    @Override
    public void postCreateDotZan(CreateDotZanRoot Data) {
        // Code 0 opens the success screen with the result under "CreateDotZanInfo" and the join
        // type. Then finish() removes this screen so Back does not return to it. Other codes do
        // nothing here.
        if (Data!=null){
            if (Data.getCode() == 0) {
                Intent intent=new Intent(this,DotZanSuccessActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("CreateDotZanInfo",Data.getData());
                bundle.putString("JoInType",JoInType);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }

    }

    //根据Item的实际高度，设置ListView高度
    public void setListViewHeight(ListView siteCommentListView) {

        // Works only with a DotZanCommentAdapter, because of the cast. It adds up the measured
        // height of every row plus one divider between each pair of rows. Example: 3 rows of 40px
        // with a 2px divider give 120 + 2 × 2 = 124px.
        DotZanCommentAdapter listAdapter = (DotZanCommentAdapter) siteCommentListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // Each row is built fresh, with a null convertView, just to be measured with
            // unspecified size specs.
            View listItem = listAdapter.getView(i, null, siteCommentListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = siteCommentListView.getLayoutParams();
        params.height = totalHeight+ siteCommentListView.getDividerHeight() * (listAdapter.getCount() - 1);
        siteCommentListView.setLayoutParams(params);
    }

    /**
     * 当网络连接发生变化是回调该方法
     * @param netMobile          网络类型
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means no network, and any other type counts as connected. Requests check this flag
        // when they start, so a change does not retry anything.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume clears and reloads the tags, so coming back to this screen resets the
        // selection to the first tag. When offline, the old tags stay and a toast is shown.
        if (netConnect) {
            list.clear();
            mPresenter.getZanTagList(DotZanActivity.this);
        } else {
            ToastUtil.showShortToast(DotZanActivity.this, R.string.not_net);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press, not an auto-repeat, closes the screen. The method returns false
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return false;
    }


}
