/*
 * Lets the user pick a makeup product for the body part passed in the "part" argument, from a
 * paged two-column grid loaded from the server. Two radio buttons open full-screen popups listing
 * product types and brands, and each list is fetched again every time its popup opens. The labels
 * on those two buttons and the text typed into the title bar's search field are combined by
 * buildSearchParams. Pressing the search action resets paging and loads page 1 with those filters,
 * and scrolling down loads further pages with the same params until pageCount is reached. Next and
 * skip both open NoMeasureDataHintFragment through MakeupMeasureActivity.
 */
package com.melnelin.skin.xlskin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.activity.MakeupMeasureActivity;
import com.melnelin.skin.xlskin.adapter.MakeupAdapter;
import com.melnelin.skin.xlskin.adapter.MakeupBrandAdapter;
import com.melnelin.skin.xlskin.adapter.MakeupTypeAdapter;
import com.melnelin.skin.xlskin.basic.BaseFragment;
import com.melnelin.skin.xlskin.beans.ExceptionResponseBean;
import com.melnelin.skin.xlskin.beans.MakeupBean;
import com.melnelin.skin.xlskin.beans.MakeupBrandBean;
import com.melnelin.skin.xlskin.beans.MakeupTypeBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.ItemOffsetDecoration;
import com.melnelin.skin.xlskin.widgets.SideBar;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.dialog.DialogLoading;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import keyboard.KeyboardHeightObserver;

public class SelectMakeupFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_makeup_list)
    RecyclerView mRecyclerMakeup;
    @BindView(R.id.btn_type)
    RadioButton mBtnType;
    @BindView(R.id.btn_brand)
    RadioButton mBtnBrand;
    @BindView(R.id.text_empty)
    TextView mTextEmpty;
    private EditText searchEdit;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;

    private int part;
    String keyword;

    /**
     * Read once when the fragment instance is created, so a token stored later is not seen by this
     * instance; every request sends this value.
     */
    private final String token = PreferenceHelper.getString("token");

    @OnClick(R.id.btn_type)
    public void onTypeClick() {
        // Clearing focus fires the search field's focus listener if the field held focus, and that
        // listener dismisses any open popup. The menu is opened only when it is not already
        // showing.
        searchEdit.clearFocus();
        if (typePopup == null || !typePopup.isShowing()) {
            showTypeMenu();
        }
    }

    @OnClick(R.id.btn_brand)
    public void onBrandClick() {
        searchEdit.clearFocus();
        if (brandPopup == null || !brandPopup.isShowing()) {
            showBrandMenu();
        }
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        openNoMeasureHint();
    }

    @OnClick(R.id.btn_skip)
    public void onSkipClick() {
        openNoMeasureHint();
    }

    /**
     * Both next and skip end up here. The hint fragment always receives the part; the product name
     * is added only when selectedMakeup is non-null.
     */
    private void openNoMeasureHint() {
        Bundle args = new Bundle();
        args.putInt("part", part);
        NoMeasureDataHintFragment hintFragment;
        if (selectedMakeup != null) {
            args.putString("product", selectedMakeup.getPrdName());
            hintFragment = NoMeasureDataHintFragment.newInstance(args);
        } else {
            hintFragment = NoMeasureDataHintFragment.newInstance(args);
        }
        ((MakeupMeasureActivity) getActivity()).showFragment(hintFragment, true);
    }

    PopupWindow typePopup, brandPopup;
    MakeupAdapter makeupAdapter;
    /**
     * Last page requested. loadMakeups increments it before building the request, so 0 means
     * nothing has been requested yet and the first request asks for page 1.
     */
    int page = 0;
    /**
     * Set by the scroll listener to block a second page request while one is pending, and cleared
     * in onMakeupsLoaded.
     */
    boolean loading = false;
    int loadedCount = 0;
    /**
     * Number of server pages, derived in onMakeupsLoaded from the total count at 20 items per
     * page.
     */
    int pageCount;
    MakeupTypeAdapter typeAdapter;
    private RecyclerView typeRecycler;
    RecyclerView brandRecycler;
    private SideBar sideBar;
    MakeupBrandAdapter brandAdapter;

    private void initRecycler() {
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.margin_16);
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), GRID_COLUMN_COUNT);
        mRecyclerMakeup.setHasFixedSize(false);
        mRecyclerMakeup.addItemDecoration(itemDecoration);
        mRecyclerMakeup.setLayoutManager(manager);
        makeupAdapter = new MakeupAdapter(getActivity(), makeupList);
        mRecyclerMakeup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger loading another page.
                if (dy > 0) {
                    int visible = manager.getChildCount();
                    int total = manager.getItemCount();
                    int last = manager.findLastVisibleItemPosition();
                    // Loads more only when no load is pending, the end of the grid is in view, and
                    // every requested page came back full. Example: after page 2 the list holds 40
                    // items and 20 * 2 = 40, so page 3 may load; if page 2 held only 15 items, 35
                    // does not equal 40 and no request is made.
                    if (!loading && visible + last >= total && makeupList.size() == 20 * page) {
                        loading = true;
                        if (page < pageCount) {
                            // Uses the params field, which stays null until a search has run, so
                            // later pages repeat the last search's filters.
                            loadMakeups(params);
                        }
                    }
                }

            }
        });
        makeupAdapter.setListener(new MakeupItemClickListener(this));
        mRecyclerMakeup.setAdapter(makeupAdapter);
    }

    private void initTypePopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_makeup_category, null, false);
        typeRecycler = (RecyclerView) view.findViewById(R.id.recycler_type);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        typeRecycler.setLayoutManager(manager);
        typeAdapter = new MakeupTypeAdapter(typeList);
        typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setListener(new MakeupTypeItemClickListener(this));
        // Built once and reused; showTypeMenu calls this only while typePopup is null.
        typePopup = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    private void initBrandPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_makeup_brand, null, false);
        brandRecycler = (RecyclerView) view.findViewById(R.id.recycler_makeup_brand);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        brandRecycler.setLayoutManager(manager);
        brandAdapter = new MakeupBrandAdapter(brandList);
        brandRecycler.setAdapter(brandAdapter);
        // The sticky header decoration is also handed to MakeupAnimationListener, which is
        // registered to observe changes to the brand data.
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(brandAdapter);
        brandRecycler.addItemDecoration(decoration);
        brandAdapter.registerAdapterDataObserver(new MakeupAnimationListener(this, decoration));
        brandAdapter.setListener(new MakeupBrandSelectListener(this));
        sideBar = (SideBar) view.findViewById(R.id.makeup_sidebar);
        sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
        brandPopup = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    /**
     * 弹出分类菜单
     */
    private void showTypeMenu() {
        // The popup is created on first open, its types are fetched again on every open, and an
        // open brand popup is dismissed so only one menu shows at a time.
        if (null == typePopup)
            initTypePopup();
        typePopup.showAsDropDown(mBtnType);
        fetchTypes();
        if (brandPopup != null && brandPopup.isShowing())
            brandPopup.dismiss();
    }

    /**
     * 弹出品牌菜单
     */
    private void showBrandMenu() {
        // Same order as showTypeMenu, except that fetchBrands also shows the loading dialog.
        if (null == brandPopup)
            initBrandPopup();
        brandPopup.showAsDropDown(mBtnBrand);
        fetchBrands();
        if (typePopup != null && typePopup.isShowing())
            typePopup.dismiss();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_select_makeup, container, false);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // With arguments lacking "part", part becomes -1; with no arguments at all it keeps
            // its default of 0. Either value is sent unchanged as the part request parameter.
            part = args.getInt("part", -1);
            if (part == -1) {
            }
        }
        // Hides the bottom bar while the keyboard is up: a height of -1 shows it again, and any
        // other height hides it. INVISIBLE keeps the bar's layout space, so the views around it do
        // not shift.
        new KeyboardHeightObserver().observe(getActivity(), new KeyboardHeightObserver.OnKeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(final int keyboardHeight) {
                if (keyboardHeight == -1) {
                    if (mLinearBottom.getVisibility() == View.INVISIBLE) {
                        mLinearBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mLinearBottom.getVisibility() == View.VISIBLE)
                        mLinearBottom.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initRecycler();
    }

    private void initTitleBar() {
        mTitleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setActionTextColor(getResources().getColor(R.color.white_ffffff));
        mTitleBar.setLeftClickListener(new BackClickListener(this));

        // Search restarts paging. The list is cleared, params are rebuilt from keyword and the two
        // button labels, and page is reset to 0. loadMakeups then requests page 1, which
        // onMakeupsLoaded treats as a fresh list.
        final TitleBar.TextAction searchAction = new TitleBar.TextAction(getString(R.string.search)) {
            @Override
            public void performAction(View view) {
                makeupList.clear();
                makeupAdapter.notifyDataSetChanged();
                params = buildSearchParams();
                page = 0;
                loadMakeups(params);
            }
        };
        mTitleBar.addAction(searchAction);
        // The search field is built in code and set as the title bar's custom title. Its padding
        // and margins are given in pixels.
        searchEdit = new EditText(getActivity());
        searchEdit.setSingleLine(true);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchEdit.setPadding(50, 0, 0, 0);
        searchEdit.setHint(R.string.search_hint);
        searchEdit.setBackgroundResource(R.drawable.search_view_bkg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(20, 20, 20, 20);
        searchEdit.setLayoutParams(params);
        LinearLayout searchLayout = new LinearLayout(getActivity());
        searchLayout.addView(searchEdit);
        // Any focus change, gained or lost, dismisses both popups.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (brandPopup != null && brandPopup.isShowing())
                    brandPopup.dismiss();
                if (typePopup != null && typePopup.isShowing())
                    typePopup.dismiss();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keyword follows every edit, but it is only sent when the search action is
                // pressed.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTitleBar.setCustomTitle(searchLayout);
    }

    /**
     * Builds the filter map for a search. The name entry is added whenever keyword is non-null,
     * even if it is empty. Brand and type are added only when their button text differs from the
     * all-brands and all-categories strings. Example: keyword "cream", a brand label on the brand
     * button and the all-categories text on the type button give name=cream and brand set to that
     * label.
     */
    final Map buildSearchParams() {
        Map searchMap = new HashMap();
        if (keyword != null) {
            searchMap.put("name", keyword);
        }
        if (!mBtnBrand.getText().equals(getString(R.string.all_brand))) {
            searchMap.put("brand", mBtnBrand.getText().toString());
        }
        if (!mBtnType.getText().equals(getString(R.string.all_category))) {
            searchMap.put("type", mBtnType.getText().toString());
        }
        return searchMap;
    }

    @Override
    protected void loadData() {
        if (checkNetwork()) {
            showLoading();
            // Passing null leaves the params field untouched, so scroll-loaded pages also go
            // without filters until a search runs.
            loadMakeups(null);
        }
    }

    static final String REQUEST_MAKEUP = "https://console.makeup.example:9080/app/mobile/makeupInv/getMakeupInv?";
    static final String REQUEST_TYPE = "https://console.makeup.example:9080/app/mobile/makeupInv/getMakeupType?";
    static final String REQUEST_BRAND = "https://console.makeup.example:9080/app/mobile/makeupInv/getMakeupBrands?";
    MakeupBean.ReturnInfoBean.DataBean selectedMakeup;
    int lastVisiblePosition = 0;
    private static final int GRID_COLUMN_COUNT = 2;
    Map<String, String> params;

    List<MakeupBean.ReturnInfoBean.DataBean> makeupList = new ArrayList<>();
    List<MakeupTypeBean.ReturnInfoBean.DataBean> typeList = new ArrayList<>();
    int selectedTypeIndex = -1;
    List<MakeupBrandBean.ReturnInfoBean.Bean> brandList = new ArrayList<>();


    /**
     * Replaces the type list only while the popup is showing and the result is non-empty;
     * otherwise the previous list stays. A synthetic entry carrying only a type label is put
     * first, so adapter position 0 is never a server type.
     */
    void showTypes(List<MakeupTypeBean.ReturnInfoBean.DataBean> types) {
        if (typePopup.isShowing()) {
            if (types != null && !types.isEmpty()) {
                typeList.clear();
                MakeupTypeBean.ReturnInfoBean.DataBean all = new MakeupTypeBean.ReturnInfoBean.DataBean();
                all.setMakeupType("全部分类");
                typeList.add(all);
                typeList.addAll(types);
                typeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies one page of results. pageCount is total divided by 20, rounded up: a total of 45
     * gives 45 / 20 = 2 plus 1 for the remainder, so 3 pages, while 40 gives exactly 2. Page 1
     * replaces the list, and later pages are appended.
     */
    void onMakeupsLoaded(int total, List<MakeupBean.ReturnInfoBean.DataBean> list) {
        loading = false;
        pageCount = total % 20 == 0 ? total / 20 : total / 20 + 1;
        if (page == 1)
            makeupList.clear();
        makeupList.addAll(list);
        makeupAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the dialog on first use and does not show it a second time while it is already up.
     */
    final void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new DialogLoading(getActivity());
        if (!loadingDialog.isShowing())
            loadingDialog.show(getActivity());
    }

    /**
     * page is incremented before the request is built, so it already names the page in flight when
     * the response arrives. The response is handed to MakeupListCallback along with this fragment.
     */
    void loadMakeups(Map<String, String> params) {
        page++;
        GetBuilder builder = buildListRequest(page, params);
        builder.build().execute(new MakeupListCallback(this));
    }

    /**
     * Brand and type requests carry the token and channel, and only the type request also sends
     * the part.
     */
    private void fetchBrands() {
        showLoading();
        OkHttpUtils.get()
                .url(REQUEST_BRAND)
                .addParams("token", token)
                .addParams("channel", "ANDROID")
                .build()
                .execute(new BrandCallback(this));
    }

    private void fetchTypes() {
        OkHttpUtils.get()
                .url(REQUEST_TYPE)
                .addParams("token", token)
                .addParams("channel", "ANDROID")
                .addParams("part", String.valueOf(part))
                .build()
                .execute(new MakeupTypeCallback(this));
    }

    private boolean checkNetwork() {
        // A network type below 1 counts as no connection and produces a toast.
        if (SystemUtils.getNetworkType(getActivity()) < 1) {
            showToast(getString(R.string.not_net));
            return false;
        }
        return true;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * The fixed parameters come first and the map entries are appended after them. The pageSize of
     * 20 matches the 20 used in the scroll check and in the pageCount formula.
     */
    private GetBuilder buildListRequest(int page, Map<String, String> params) {
        GetBuilder builder = OkHttpUtils.get()
                .url(REQUEST_MAKEUP)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(20))
                .addParams("token", token)
                .addParams("channel", "ANDROID")
                .addParams("part", String.valueOf(part));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addParams(entry.getKey().toString(), entry.getValue().toString());
            }
        }
        return builder;
    }

    /**
     * Reads the response as an error bean and shows its return_info text as a toast.
     */
    final void parseMakeupResponse(String response) {
        ExceptionResponseBean bean = JsonUtils.fromJson(response, ExceptionResponseBean.class);
        showToast(bean.getReturn_info());
    }

    /**
     * Parses the brand list by hand. return_info is an array of objects whose keys are prefixes,
     * each mapped to an array of brands, and every key becomes one ReturnInfoBean holding its
     * brands. Example: [{"A":[b1,b2]},{"B":[b3]}] gives two entries, prefix A with two brands and
     * prefix B with one. Any code other than RC00000 returns a bean with only the code set.
     */
    final MakeupBrandBean parseBrandResponse(String response) {
        MakeupBrandBean brandBean = new MakeupBrandBean();
        try {
            JSONObject json = new JSONObject(response.trim());
            String code = json.getString("code");
            brandBean.setCode(code);
            if (code.equals("RC00000")) {
                JSONArray array = json.getJSONArray("return_info");
                List list = new ArrayList();
                // Attached before it is filled, so entries parsed before a JSONException are still
                // in the returned bean; the exception is only printed.
                brandBean.setReturn_info(list);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String prefix = (String) iterator.next();
                        MakeupBrandBean.ReturnInfoBean prefixBean = new MakeupBrandBean.ReturnInfoBean();
                        list.add(prefixBean);
                        prefixBean.setReturnPrefix(prefix);
                        JSONArray prefixArray = object.getJSONArray(prefix);
                        List<MakeupBrandBean.ReturnInfoBean.Bean> beanList = new ArrayList<>();
                        for (int j = 0; j < prefixArray.length(); j++) {
                            MakeupBrandBean.ReturnInfoBean.Bean makeupBean = new
                                    MakeupBrandBean.ReturnInfoBean.Bean();
                            JSONObject brand = prefixArray.getJSONObject(j);
                            makeupBean.setBrandName(brand.getString("brandName"));
                            makeupBean.setBrandEngName(brand.getString("brandEngName"));
                            makeupBean.setPrefix(brand.getString("prefix"));
                            beanList.add(makeupBean);
                        }
                        prefixBean.setBeans(beanList);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return brandBean;
    }

    /**
     * Only the part is stored; initData reads it back from the arguments.
     */
    public static SelectMakeupFragment newInstance(int part) {
        Bundle args = new Bundle();
        args.putInt("part", part);
        SelectMakeupFragment fragment = new SelectMakeupFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
