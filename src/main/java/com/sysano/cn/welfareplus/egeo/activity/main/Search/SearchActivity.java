/*
 * Lets a user type a product search or tap a hot or history tag. Depending on the JoinType extra,
 * it then either opens the product list or returns the term to the product list that started it.
 * On each resume it asks SearchPresenter for hot terms if the network flag is set, and it rebuilds
 * the history tags from the locally stored HotSearchBean records. The presenter replies through
 * getHotSearchList(HotSearchRoot), which rebuilds the hot tag layout. Typed searches are checked,
 * stored in a history of at most 20 records and then dispatched, while tag taps dispatch directly
 * without touching history.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.Search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.Search.adapter.TagAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.Search.entity.HotSearchRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.db.entity.HotSearchBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.StringUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.flowtag.ECardFlowTagLayout;
import com.sysano.cn.welfareplus.egeo.widget.views.flowtag.OnCardTagSelectListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseMvpActivity<SearchPresenter, SearchModel> implements View.OnClickListener, SearchContract.View {

    /**
     * 热门搜索部分布局
     */
    private LinearLayout hotSearchLay;

    /**
     * 热门搜索内容容器布局
     */
    private LinearLayout hotSearchContentLay;

    /**
     * 热门搜索流式布局
     */
    private ECardFlowTagLayout<HotSearchBean> SpecFlowTagLay;

    /**
     * 热门搜索流式布局适配器
     */
    private TagAdapter<HotSearchBean> tagAdapter;

    /**
     * 历史搜索部分布局
     */
    private LinearLayout historySearchLay;

    /**
     * 历史搜索内容容器布局
     */
    private LinearLayout historySearchContentLay;

    /**
     * 历史搜索流式布局
     */
    private ECardFlowTagLayout<HotSearchBean> historyFlowTagLay;

    /**
     * 历史搜索流式布局适配器
     */
    private TagAdapter<HotSearchBean> historyTagAdapter;

    /**
     * 输入框搜索栏
     */
    private ClearEditText searchClearEditText;

    /**
     * 返回按钮
     */
    private ImageButton BackImageButton;

    /**
     * 搜索文字
     */
    private CustomFontTextView titleSearchText;

    /**
     * 删除历史搜索按钮
     */
    private ImageView historySearchDeleteImg;

    /**
     * 网络是否连接
     */
    private boolean netConnect = false;

    /**
     * 所有历史搜索记录数据
     */
    private List<HotSearchBean> HistorySearchList;

    /**
     * 页面跳转控制条件
     * 0：直接打开商品列表
     * 1：把搜索内容返回给打开搜索的商品列表
     */
    private int JoinType;

    /**
     * 标题栏
     */
    private RelativeLayout TitleRay;

    /**
     * 打开商品列表时使用的请求码
     */
    public static final int REQUEST_CODE_SEARCH = 1001;

    @Override
    public int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViewBefore() {
        // The network state is sampled once here; after that only onNetChange updates it, and only
        // onResume reads it.
        netConnect = isNetConnect();
        // Missing extra defaults to 0, so the product list opens with startActivity; 1 returns the
        // search to the product list that started this screen for REQUEST_CODE_SEARCH. Any other
        // value opens nothing on a tag tap or a search.
        JoinType = getIntent().getIntExtra("JoinType", 0);
    }

    @Override
    public void initViews() {
        TitleRay = getView(R.id.TitleRay);
        BackImageButton = getView(R.id.BackImageButton);
        titleSearchText = getView(R.id.titleSearchText);
        hotSearchLay = getView(R.id.hotSearchLay);
        hotSearchContentLay = getView(R.id.hotSearchContentLay);
        searchClearEditText = getView(R.id.searchClearEditText);
        historySearchLay = getView(R.id.historySearchLay);
        historySearchDeleteImg = getView(R.id.historySearchDeleteImg);
        historySearchContentLay = getView(R.id.historySearchContentLay);
    }

    @Override
    public void initViewAfter() {
        // On M and later the bar is 44 dp plus the status bar height, on earlier versions 38 dp
        // plus it. In both cases a top padding equal to the status bar height keeps the 44 or 38
        // dp of content below the status bar. If dip2px(44) gives 132 px and the status bar is 72
        // px, the bar is 204 px tall with 72 px of top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(this, 44) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        // The keyboard is shown after a 500 ms delay, which gives the edit text time to be laid
        // out and focusable. The Timer's thread hands the call to the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        showKeyboard();
                    }
                });
            }
        }, 500);
    }

    /**
     * 初始化历史搜索栏数据
     */
    private void initHistorySearchData() {
        // Runs from every onResume, so coming back from the product list clears the typed text and
        // rebuilds the history tags from the database.
        searchClearEditText.setText("");
        // listAll reads every stored record; when it returns null or nothing, the else branch
        // hides the whole history section.
        HistorySearchList = HotSearchBean.listAll(HotSearchBean.class);
        if (HistorySearchList != null && HistorySearchList.size() > 0) {
            //从数据库中获取到的数据进行降序排序
            Collections.sort(HistorySearchList, new Comparator<HotSearchBean>() {
                public int compare(HotSearchBean arg0, HotSearchBean arg1) {
                    // Larger ids come first, so ids 3, 7, 5 sort to 7, 5, 3.
                    return arg0.getId() < arg1.getId() ? 1 : arg0.getId() == arg1.getId() ? 0 : -1;
                }
            });

            // The old flow layout is removed and a new layout and adapter are built on each call,
            // so repeated resumes do not stack tag layouts.
            historySearchContentLay.removeAllViews();
            historyFlowTagLay = new ECardFlowTagLayout<>(SearchActivity.this);
            historyTagAdapter = new TagAdapter<>(SearchActivity.this);
            // Check mode 1 is the only mode the select listener below reacts to.
            historyFlowTagLay.setTagCheckedMode(1);
            historyFlowTagLay.setAdapter(historyTagAdapter);
            historySearchContentLay.addView(historyFlowTagLay);

            historyFlowTagLay.setSearchData(HistorySearchList, historyTagAdapter);
            historyFlowTagLay.setOnTagSelectListener(new OnCardTagSelectListener<HotSearchBean>() { //历史标签点击事件关联
                public void onItemSelect(ECardFlowTagLayout parent, List<HotSearchBean> selectedList, List<Integer> selectTag) {
                    // Acts only in check mode 1 with at least one selected tag; the first selected
                    // item's name becomes the search term.
                    if (1 == historyFlowTagLay.getmTagCheckMode()) {
                        if (selectTag.size() > 0) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Toggles the soft keyboard before the screen changes, which hides it
                            // when it is open.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            // Tag taps send the tag text as it is, with no length check and no
                            // history entry, unlike typed searches.
                            switch (JoinType) {
                                case 0:
                                    Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                                    intent.putExtra("Type", 4);
                                    intent.putExtra("SearchContent", selectedList.get(0).getName());
                                    startActivity(intent);
                                    break;
                                case 1:
                                    Intent backIntent = new Intent(SearchActivity.this, ProductListActivity.class);
                                    backIntent.putExtra("Type", 4);
                                    backIntent.putExtra("SearchContent", selectedList.get(0).getName());
                                    // Here the intent only carries data: setResult hands Type 4
                                    // and SearchContent back to the activity that started this one
                                    // for a result, and finish closes this screen.
                                    setResult(RESULT_OK, backIntent);
                                    finish();
                                    break;
                            }
                        }
                    }
                }
            });
            historySearchLay.setVisibility(View.VISIBLE);
        } else {
            historySearchLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        titleSearchText.setOnClickListener(this);
        searchClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action goes straight to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Empty text stops here with no toast, after the keyboard has already been
                    // toggled.
                    if (searchClearEditText.getText().toString().length() > 0) {
                        // The input must reach 4 by StringUtil.getCharacterNum; otherwise a short
                        // toast is shown. The whole text is stored in history and searched.
                        if (StringUtil.getCharacterNum(searchClearEditText.getText().toString()) >= 4) {
                            String SearchContent = searchClearEditText.getText().toString();
                            HotSearchBean bean = new HotSearchBean();
                            bean.setName(SearchContent);

                            //保存本地历史搜索数据，为20个
                            List<HotSearchBean> list = HotSearchBean.listAll(HotSearchBean.class);
                            // With fewer than 20 records, every record with the same name is
                            // deleted first, so the term appears once. With 20 or more, duplicates
                            // stay and the first list.size() - 19 records in listAll order are
                            // deleted. For example, 20 records lose 1 and 23 lose 4, leaving 19
                            // before the save.
                            if (list != null && list.size() > 0) {
                                if (list.size() < 20) {
                                    for (HotSearchBean hotSearchBean : list) {
                                        if (hotSearchBean.getName().equals(bean.getName())) {
                                            hotSearchBean.delete();
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < list.size() - 19; i++) {
                                        list.get(i).delete();
                                    }
                                }
                            }
                            // The save comes after the deletions, so the stored count is at most
                            // 20: 19 kept plus this one, or 19 left after trimming plus this one.
                            bean.save();
                            switch (JoinType) {
                                case 0:
                                    Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                                    intent.putExtra("Type", 4);
                                    intent.putExtra("SearchContent", SearchContent);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    Intent backIntent = new Intent(SearchActivity.this, ProductListActivity.class);
                                    backIntent.putExtra("Type", 4);
                                    backIntent.putExtra("SearchContent", SearchContent);
                                    setResult(RESULT_OK, backIntent);
                                    finish();
                                    break;
                            }
                        } else {
                            ToastUtil.showShortToast(SearchActivity.this, "搜索内容太少啦");
                        }
                    }
                }
                // false is returned for every action, so the action is never reported as consumed.
                return false;
            }
        });
        historySearchDeleteImg.setOnClickListener(this);
    }

    @Override
    public void getHotSearchList(HotSearchRoot Root) {
        // A null Root or a non-zero code changes nothing and leaves the hot section as it was.
        // Only code 0 with a non-empty top-search list shows it.
        if (Root != null && Root.getCode() == 0) {
            if (Root.getData() != null && Root.getData().getTopSearchs() != null && Root.getData().getTopSearchs().size() > 0) {
                hotSearchLay.setVisibility(View.VISIBLE);
                // The same rebuild as the history section: each response drops the old layout and
                // replaces the previous tags with a new layout and adapter.
                hotSearchContentLay.removeAllViews();
                SpecFlowTagLay = new ECardFlowTagLayout<>(SearchActivity.this);
                tagAdapter = new TagAdapter<>(SearchActivity.this);
                SpecFlowTagLay.setTagCheckedMode(1);
                SpecFlowTagLay.setAdapter(tagAdapter);
                hotSearchContentLay.addView(SpecFlowTagLay);

                SpecFlowTagLay.setSearchData(Root.getData().getTopSearchs(), tagAdapter);
                SpecFlowTagLay.setOnTagSelectListener(new OnCardTagSelectListener<HotSearchBean>() { //热门标签点击事件关联
                    public void onItemSelect(ECardFlowTagLayout parent, List<HotSearchBean> selectedList, List<Integer> selectTag) {
                        // The same dispatch as a history tag: the first selected name is sent with
                        // no length check and no history save.
                        if (1 == SpecFlowTagLay.getmTagCheckMode()) {
                            if (selectTag.size() > 0) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                switch (JoinType) {
                                    case 0:
                                        Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                                        intent.putExtra("Type", 4);
                                        intent.putExtra("SearchContent", selectedList.get(0).getName());
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        Intent backIntent = new Intent(SearchActivity.this, ProductListActivity.class);
                                        backIntent.putExtra("Type", 4);
                                        backIntent.putExtra("SearchContent", selectedList.get(0).getName());
                                        setResult(RESULT_OK, backIntent);
                                        finish();
                                        break;
                                }
                            }
                        }
                    }
                });
            } else {
                hotSearchLay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.titleSearchText:
                //标题点击搜索文字
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Tapping the title text runs the same check, history update and dispatch as the
                // keyboard search action in initListeners.
                if (searchClearEditText.getText().toString().length() > 0) {
                    if (StringUtil.getCharacterNum(searchClearEditText.getText().toString()) >= 4) {
                        String SearchContent = searchClearEditText.getText().toString();
                        HotSearchBean bean = new HotSearchBean();
                        bean.setName(SearchContent);

                        //保存本地历史搜索数据，为20个
                        List<HotSearchBean> list = HotSearchBean.listAll(HotSearchBean.class);
                        if (list != null && list.size() > 0) {
                            if (list.size() < 20) {
                                for (HotSearchBean hotSearchBean : list) {
                                    if (hotSearchBean.getName().equals(bean.getName())) {
                                        hotSearchBean.delete();
                                    }
                                }
                            } else {
                                for (int i = 0; i < list.size() - 19; i++) {
                                    list.get(i).delete();
                                }
                            }
                        }
                        bean.save();
                        switch (JoinType) {
                            case 0:
                                Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                                intent.putExtra("Type", 4);
                                intent.putExtra("SearchContent", SearchContent);
                                startActivity(intent);
                                break;
                            case 1:
                                Intent backIntent = new Intent(SearchActivity.this, ProductListActivity.class);
                                backIntent.putExtra("Type", 4);
                                backIntent.putExtra("SearchContent", SearchContent);
                                setResult(RESULT_OK, backIntent);
                                finish();
                                break;
                        }
                    } else {
                        ToastUtil.showShortToast(SearchActivity.this, "搜索内容太少啦");
                    }
                }
                break;
            case R.id.historySearchDeleteImg:
                //删除历史搜索
                if (HistorySearchList != null && HistorySearchList.size() > 0) {
                    // Stored records are removed first, then the in-memory list is cleared and the
                    // adapter notified so the tags empty before the section is hidden.
                    HotSearchBean.deleteAll(HotSearchBean.class);
                    HistorySearchList.clear();
                    historyTagAdapter.notifyDataSetChanged();
                    historySearchLay.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // When offline, hot terms are not requested and only a toast shows, while history still
        // loads because it is local.
        if (netConnect) {
            mPresenter.getHotSearchList(this);
        } else {
            ToastUtil.showShortToast(SearchActivity.this, R.string.not_net);
        }
        initHistorySearchData();
        // super.onResume runs after the request and the history rebuild have been started.
        super.onResume();
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means no network and any other value counts as connected; the new state is used at
        // the next onResume.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    private void showKeyboard() {
        // Focusability is switched on before requestFocus so the field can take focus, which
        // showSoftInput needs in order to attach the keyboard to it.
        searchClearEditText.setFocusable(true);
        searchClearEditText.setFocusableInTouchMode(true);
        searchClearEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchClearEditText, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {//返回键关闭当前页面
            finish();
        }
        // false is returned for every key, including a back press that was handled above.
        return false;
    }
}
