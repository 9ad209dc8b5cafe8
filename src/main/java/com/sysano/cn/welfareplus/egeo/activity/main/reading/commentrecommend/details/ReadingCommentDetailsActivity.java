/*
 * Shows one book review: the book's cover, name, author and publisher, the review's title, author,
 * time and HTML body, and its like count and state. The review bean arrives as an intent extra,
 * and each onResume asks the presenter for its details when the network flag is set. The reply
 * lands in getReadingCommentDetails, which fills the views and stores the topic id and like state.
 * A tap on the like row flips that state and sends it, and a successful like reply reloads the
 * details so count and icon come from the server again.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.entity.CommentDetailRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.entity.CommentDetailsLikeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.HtmlImageGetter;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

/**
 * 注释：悦读书评详情
 */

public class ReadingCommentDetailsActivity extends BaseMvpActivity<ReadingCommentDetailsPresenter, ReadingCommentDetailsModel> implements View.OnClickListener, ReadingCommentDetailsContract.View{

    /**
     * Set once in initViewBefore and then kept current by onNetChange; onResume and like taps
     * check it before any request.
     */
    private boolean    netConnect = false;

    private RelativeLayout     TitleRay;
    private ImageButton        BackImageButton;
    private CustomFontTextView TitleTextView;

    /** 图书 */
    private ImageLoader                     imageLoader;
    private DisplayImageOptions             options;
    private ImageView                       detailsBookPictureImageView;
    private CustomFontTextView              detailsBooksName;
    private CustomFontTextView              detailsAuthor;
    private CustomFontTextView              detailsPublisher;

    /** 内容 */
    private CustomFontTextView detailsCommentTitle;                         //标题
    private CustomFontTextView detailsCommentName;                          //昵称
    private CustomFontTextView detailsCommentTime;                          //时间
    private CustomFontTextView detailsCommentContent;                       //内容

    /**
     * Sent with like requests; it stays 0 until the first successful details reply sets it, so a
     * tap before that sends topicId 0.
     */
    private int                TopicID          = 0;                        //点赞传参
    /**
     * Holds the like state from the last details reply; a tap flips it before the request, so
     * during a like request it holds the requested state, which the like reply uses to pick its
     * toast.
     */
    private int                PraiseType       = 1;                        //点赞类型（0 否、1 是）
    private LinearLayout       detailsCommentLikeLay;
    private ImageView          detailsCommentLikeImg;
    private CustomFontTextView detailsCommentLike;

    /**
     * Only its id is used, to load details on resume and after a like.
     */
    private ReadingCommentBean readingCommentBean;

    @Override
    public int setLayoutId() {
        return R.layout.activity_readingcomment_details;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();

        // Requires the starting intent to carry extras; getExtras() returns null without them and
        // this line throws, while a missing "CommentBean" key leaves the bean null for the later
        // getId() calls.
        readingCommentBean = (ReadingCommentBean) getIntent().getExtras().getSerializable("CommentBean");

        imageLoader = ImageLoader.getInstance();
        // Shared by every cover load: a stub image while loading, results cached in memory and on
        // disc.
        options     = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.reading_books_default_bg)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
    }

    @Override
    public void initViews() {
        TitleRay        = (RelativeLayout)     getView(R.id.TitleRay);
        TitleTextView   = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton)        getView(R.id.BackImageButton);

        /** 图书 */
        detailsBookPictureImageView = (ImageView)        getView(R.id.detailsBookPictureImageView);
        detailsBooksName            = (CustomFontTextView) getView(R.id.detailsBooksName);
        detailsAuthor               = (CustomFontTextView) getView(R.id.detailsAuthor);
        detailsPublisher            = (CustomFontTextView) getView(R.id.detailsPublisher);

        /** 内容 */
        detailsCommentTitle   = (CustomFontTextView) getView(R.id.detailsCommentTitle);
        detailsCommentName    = (CustomFontTextView) getView(R.id.detailsCommentName);
        detailsCommentTime    = (CustomFontTextView) getView(R.id.detailsCommentTime);
        detailsCommentContent = (CustomFontTextView) getView(R.id.detailsCommentContent);

        detailsCommentLikeLay = (LinearLayout)        getView(R.id.detailsCommentLikeLay);
        detailsCommentLikeImg = (ImageView)           getView(R.id.detailsCommentLikeImg);
        detailsCommentLike    = (CustomFontTextView)  getView(R.id.detailsCommentLike);
    }

    @Override
    public void initViewAfter() {
        // From Android M the bar keeps a fixed dip2px(58) height and the status-bar padding comes
        // out of it; before M the status-bar height is added to dip2px(38). With dip2px(58)=174,
        // dip2px(38)=114 and a 72px status bar, content gets 102px on M and 114px before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }

        TitleTextView.setText("悦读书评");

        detailsCommentLike.setCompoundDrawablePadding(DensityUtil.dip2px(this, 5));
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);

        detailsCommentLikeLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.detailsCommentLikeLay:                                     //点赞or取消
                // Only 0 and 1 are flipped; any other value is sent back unchanged, with TopicID
                // from the last details reply and the token stored under "UserToken".
                if (netConnect){
                    switch (PraiseType){
                        case 0:PraiseType = 1;break;
                        case 1:PraiseType = 0;break;
                    }
                    mPresenter.getReadingCommentDetailsLike(ReadingCommentDetailsActivity.this, TopicID, PraiseType, PreferencesUtils.getString(ReadingCommentDetailsActivity.this, "UserToken"));
                }else {
                    ToastUtil.showShortToast(ReadingCommentDetailsActivity.this, R.string.not_net);
                }
                break;
            case R.id.BackImageButton:                                           //返回
                finish();
                break;
        }
    }

    /**
     * 获取悦读推荐书评详情
     */
    @Override
    public void getReadingCommentDetails(CommentDetailRoot Data) {
        // A null reply or a non-zero code changes no view and leaves TopicID and PraiseType as
        // they were.
        if (Data!=null && Data.getCode() == 0){
            TopicID = Data.getData().getId();
            // A cover loads only when the field is non-null, non-empty and not the text "null";
            // otherwise the image view keeps what it showed.
            if (Data.getData().getTopicCover() != null && !Data.getData().getTopicCover().equals("") && !Data.getData().getTopicCover().equals("null"))
                imageLoader.displayImage(Data.getData().getTopicCover(), detailsBookPictureImageView, options);

            detailsBooksName.setText(Data.getData().getBooksName());
            detailsAuthor.setText("作者：" + Data.getData().getAuthor());
            detailsPublisher.setText("出版社：" + Data.getData().getPublishingHouse());

            detailsCommentTitle.setText(Data.getData().getTopicHeadline());
            detailsCommentName.setText(Data.getData().getUserName());
            detailsCommentTime.setText(DateUtil.getDateTimeFromMillis(Data.getData().getCreateTime()));

            // Renders the body as HTML with embedded images fetched through HtmlImageGetter into
            // this view; LinkMovementMethod on the next line makes its links respond to taps.
            detailsCommentContent.setText(Html.fromHtml(Data.getData().getTopicContent(), new HtmlImageGetter(this, detailsCommentContent), null));
            detailsCommentContent.setMovementMethod(LinkMovementMethod.getInstance());

            detailsCommentLike.setText(String.valueOf(Data.getData().getPraiseNumber()));
            // The server state replaces the local one, overwriting a tap's flip on reload. 0 shows
            // the plain icon with grey text, 1 the selected icon with orange text; other values
            // leave both unchanged.
            PraiseType = Data.getData().getPraiseType();
            switch (PraiseType){
                case 0:detailsCommentLikeImg.setImageResource(R.mipmap.icon_like);detailsCommentLike.setTextColor(0xff969696);break;
                case 1:detailsCommentLikeImg.setImageResource(R.mipmap.icon_like_select);detailsCommentLike.setTextColor(0xffff8546);break;
            }
        }
    }

    /**
     * 获取悦读推荐点赞结果
     */
    @Override
    public void getReadingCommentDetailsLike(CommentDetailsLikeRoot Data) {
        if (Data!=null && Data.getCode() == 0){
            // PraiseType still holds the state just requested, so 1 toasts a like and 0 a removed
            // like; a non-zero code shows nothing and skips the reload.
            switch (PraiseType){
                case 0:ToastUtil.showShortToast(this, "取消点赞成功");break;
                case 1:ToastUtil.showShortToast(this, "点赞成功");break;
            }
            mPresenter.getReadingCommentDetails(ReadingCommentDetailsActivity.this, readingCommentBean.getId(), PreferencesUtils.getString(ReadingCommentDetailsActivity.this, "UserToken"));
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means no network; any other value counts as connected.
        if (netMobile == -1)
            netConnect = false;
        else
            netConnect = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen refreshes the review.
        if (netConnect){
            mPresenter.getReadingCommentDetails(ReadingCommentDetailsActivity.this, readingCommentBean.getId(), PreferencesUtils.getString(ReadingCommentDetailsActivity.this, "UserToken"));
        }else {
            ToastUtil.showShortToast(ReadingCommentDetailsActivity.this, R.string.not_net);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the first back press, ignoring auto-repeats; false is returned for every
        // key.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            finish();
        }
        return false;
    }

}
