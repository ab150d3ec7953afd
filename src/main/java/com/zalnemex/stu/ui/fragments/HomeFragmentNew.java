/*
 * Builds the campus home screen in two network stages and routes taps on it to other screens.
 * onCreateView binds views, attaches a presenter and asks it for the index; showHomeIndex keeps
 * that result, fills the banner and the app grid, and asks for details of each listed section.
 * showIndexMode then rebuilds the section list in the order the index gave, creating each
 * section's RecyclerView and adapter once and reusing them on later rounds. Pull-to-refresh, the
 * retry button and "push_msg" broadcasts start the cycle again, and onDestroyView undoes the
 * registrations made in onCreateView. Most taps first pass a login check and clear stored push
 * badges.
 */
package com.zalnemex.stu.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zalnemex.express.ui.receive.ReceiveExpressActivityNewJib;
import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.NewNoTicEvent;
import com.zalnemex.stu.bean.home.AppListBean;
import com.zalnemex.stu.bean.home.BannerBean;
import com.zalnemex.stu.bean.home.CuckooInfo;
import com.zalnemex.stu.bean.home.HomeIndexInfo;
import com.zalnemex.stu.bean.home.IndexModeInfo;
import com.zalnemex.stu.bean.home.PeckerInfo;
import com.zalnemex.stu.bean.home.PelicanInfo;
import com.zalnemex.stu.bean.home.PloverInfo;
import com.zalnemex.stu.bean.home.SparrowInfo;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.handyservice.HandyServiceDetailActivity;
import com.zalnemex.stu.module.home.presenter.HomePresent;
import com.zalnemex.stu.module.home.presenter.HomePresenterImpl;
import com.zalnemex.stu.module.home.ui.MoreAppListActivity;
import com.zalnemex.stu.module.home.ui.MoreRepairActivity;
import com.zalnemex.stu.module.home.ui.PublicSuperviseActivity;
import com.zalnemex.stu.module.home.view.HomeView;
import com.zalnemex.stu.module.order.dishes.DishesListActivity;
import com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivity;
import com.zalnemex.stu.module.web.CommonWebViewActivity;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.activities.AnnounceActivity;
import com.zalnemex.stu.ui.activities.AnnounceDetailActivity;
import com.zalnemex.stu.ui.activities.RepairFinishDetailActivity;
import com.zalnemex.stu.ui.activities.RepairUnFinishActivity;
import com.zalnemex.stu.ui.activities.RepairUnfinishDetailActivity;
import com.zalnemex.stu.ui.activities.SuperviseActivity;
import com.zalnemex.stu.ui.activities.SuperviseDetailActivity;
import com.zalnemex.stu.ui.adapter.HomeAppListAdapter;
import com.zalnemex.stu.ui.adapter.HomeBulletinAdapter;
import com.zalnemex.stu.ui.adapter.HomeBusinessAdapter;
import com.zalnemex.stu.ui.adapter.HomeEmploymentAdapter;
import com.zalnemex.stu.ui.adapter.HomeRepairAdapter;
import com.zalnemex.stu.ui.adapter.HomeSuperviseAdapter;
import com.zalnemex.stu.ui.adapter.LocalImageHolderView;
import com.zalnemex.stu.ui.interfaces.OnAdapterClickListener;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.MyNestedScrollView;
import com.zalnemex.stu.ui.views.MyRecycleView;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机首页浏览,申请,投诉等功能
 */
public class HomeFragmentNew extends BaseFragment implements NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener, HomeView {

    /**
     * Package-visible so the generated view injector can assign them; they are null before inject
     * and after reset.
     */
    MyRecycleView appListRecycleView;
    AloadingView loadView;
    SwipeRefreshLayout refreshLayout;
    ConvenientBanner banner;
    MyNestedScrollView scrollView;
    Toolbar toolbar;
    TextView actionbarTitle;
    LinearLayout listRoot;

    /**
     * Section lists and their adapters, built lazily on first display and kept across refreshes;
     * listRoot is emptied each round so they can be attached again.
     */
    private RecyclerView peckerRecycler;
    private RecyclerView pelicanRecycler;
    private RecyclerView cuckooRecycler;
    private RecyclerView ploverRecycler;
    private RecyclerView sparrowRecycler;
    private HomeAppListAdapter appAdapter;
    private HomeSuperviseAdapter superviseAdapter;
    private HomeBulletinAdapter bulletinAdapter;
    private HomeRepairAdapter repairAdapter;
    private HomeBusinessAdapter businessAdapter;
    private View rootView;
    private HomePresent presenter;
    private HomeEmploymentAdapter employmentAdapter;
    /**
     * Latest first-stage index; read by the "more apps" click, by showIndexMode for section order
     * and by the push receiver to decide between refetching and redisplaying.
     */
    private HomeIndexInfo homeInfo;
    private BroadcastReceiver receiver;

    /**
     * Comma-joined section ids for the second request; rebuilt from empty on each requestModeInfo
     * call.
     */
    private String idList = "";

    /**
     * The order matters: views must be bound before anything touches them, and the presenter must
     * be attached before loadModes so its callbacks reach this fragment's HomeView methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(inflater, container, R.layout.fragment_home_new);
        ButterKnife.inject(this, rootView);

        // Paired with the unregister in onDestroyView; registering twice without that would make
        // EventBus throw.
        EventBus.getDefault().register(this);

        // Campus name from the "Passport" preferences, falling back to the key's default when none
        // is saved.
        String name = SP.get(attachedActivity, "Passport", SP.UserXml.CAMPUS_NAME.key, SP.UserXml.CAMPUS_NAME.defaultValue);
        actionbarTitle.setText(name);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.blue_0f9cfe);

        presenter = new HomePresenterImpl(attachedActivity);
        presenter.attachView(this);

        setupAppGrid();//设置app分类列表list

        //如果失败了可以发起重试
        loadView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the initial first-stage request; its result comes back through
                // showHomeIndex or requestError like the first load.
                presenter.loadModes("http://api.campusapp.example/corbie/hummer/uapp/index/info2");
            }
        });

        scrollView.setOnScrollChangeListener(this);

        // The loading state stays up until showHomeIndex swaps it for content or error, or
        // requestError or setEmptyView replace it.
        loadView.showLoading(attachedActivity);
        presenter.loadModes("http://api.campusapp.example/corbie/hummer/uapp/index/info2");

        // A new receiver is registered on every view creation and unregistered in onDestroyView,
        // so registrations never pile up across view rebuilds.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("push_msg");
        attachedActivity.registerReceiver(receiver, filter);

        return rootView;
    }

    /**
     * Four-column grid that measures its full height and has nested scrolling off, so it scrolls
     * as part of the outer scroll view instead of on its own.
     */
    private void setupAppGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        appListRecycleView.setLayoutManager(layoutManager);
        appListRecycleView.setNestedScrollingEnabled(false);

        appAdapter = new HomeAppListAdapter(attachedActivity, true);
        appAdapter.setListener(new OnAdapterClickListener<AppListBean>() {
            @Override
            public void onAdapterClick() {
                Intent intent = new Intent(attachedActivity, MoreAppListActivity.class);
                // Needs homeInfo to be loaded already. AppListBean is Parcelable, so the list goes
                // as a Parcelable list, which MoreAppListActivity reads back.
                intent.putParcelableArrayListExtra("app_list", new ArrayList<>(homeInfo.srv_list));
                startActivity(intent);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, AppListBean data, int position) {
                // Item taps are routed to onAppItemClick, which picks the target screen from the
                // item's appUri.
                onAppItemClick(data, position);

            }
        });
    }


    /**
     * Shows the section that showIndexMode maps to app_uri "8000"; the first call builds the list
     * and adapter, later calls only rebind data and the click listener.
     */
    private void showPecker(final PeckerInfo info) {
        if (peckerRecycler == null) { //进行数据填充
            peckerRecycler = new RecyclerView(attachedActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 20);
            peckerRecycler.setLayoutParams(params);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            peckerRecycler.setLayoutManager(manager);
            peckerRecycler.setNestedScrollingEnabled(false);

            employmentAdapter = new HomeEmploymentAdapter();
        }
        // Works on repeat calls only because showIndexMode has already emptied listRoot; adding a
        // view that still has a parent throws.
        listRoot.addView(peckerRecycler);//设置recycler view的显示位置
        peckerRecycler.setVisibility(View.VISIBLE);
        employmentAdapter.setProjects(info.projectList);//设置内容
        employmentAdapter.setTitle(info.title);
        peckerRecycler.setAdapter(employmentAdapter);

        // The listener is replaced on each call so its clicks use the info passed this time, not
        // the one captured on first creation.
        employmentAdapter.setListener(new OnAdapterClickListener<PeckerInfo.ProjectListBean>() {
            @Override
            public void onAdapterClick() {
                if (UserManager.getInstance().requireLogin(attachedActivity)) {
                    Intent intent = new Intent(attachedActivity, CommonWebViewActivity.class);
                    intent.putExtra("APP_NAME", info.title);
                    intent.putExtra("web_url", info.moreUrl);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, PeckerInfo.ProjectListBean data, int position) {
                if (UserManager.getInstance().requireLogin(attachedActivity)) {
                    // The detail page address carries the tapped project's id and a home-index
                    // flag as query parameters.
                    String webUri = "http://web.campusapp.example/peckerh5/BusinessDetail.html?id=" + data.id + "&is_home_index=1";

                    LogUtils.logDebug("webUri->" + webUri);
                    Intent intent = new Intent(attachedActivity, CommonWebViewActivity.class);
                    intent.putExtra("web_url", webUri);
                    intent.putExtra("APP_NAME", info.title);
                    attachedActivity.startActivity(intent);
                }
            }
        });
    }


    /**
     * Shows the section mapped to "7000"; the header text is fixed here, while the header's click
     * passes info.title on to the next screen.
     */
    private void showPelican(final PelicanInfo info) {
        if (pelicanRecycler == null) {
            pelicanRecycler = new RecyclerView(attachedActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 20);
            pelicanRecycler.setLayoutParams(params);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            pelicanRecycler.setLayoutManager(manager);
            pelicanRecycler.setNestedScrollingEnabled(false);
            businessAdapter = new HomeBusinessAdapter(attachedActivity);
        }
        listRoot.addView(pelicanRecycler);
        pelicanRecycler.setVisibility(View.VISIBLE);
        businessAdapter.setShopItems(info.sellerList);
        businessAdapter.setTitle("推荐商家");
        pelicanRecycler.setAdapter(businessAdapter);

        businessAdapter.setListener(new OnAdapterClickListener<ShopItemBean>() {
            @Override
            public void onAdapterClick() {
                if (UserManager.getInstance().requireLogin(attachedActivity)) {
                    Intent intent = new Intent(attachedActivity, OrderIndexActivity.class);
                    intent.putExtra("APP_NAME", info.title);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, ShopItemBean data, int position) {
                if (UserManager.getInstance().requireLogin(attachedActivity)) {
                    Intent intent = new Intent(attachedActivity, DishesListActivity.class);
                    // The whole shop item travels as an extra, which compiles only because
                    // ShopItemBean fits one of putExtra's Parcelable or Serializable overloads.
                    intent.putExtra("seller_info", data);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Shows the section mapped to "2000"; typeList supplies the column headings, orderList the
     * rows.
     */
    private void showCuckoo(final CuckooInfo info) {

        if (cuckooRecycler == null) {

            cuckooRecycler = new RecyclerView(attachedActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 20);
            cuckooRecycler.setLayoutParams(params);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            cuckooRecycler.setLayoutManager(manager);
            cuckooRecycler.setNestedScrollingEnabled(false);

            repairAdapter = new HomeRepairAdapter(attachedActivity);
        }
        listRoot.addView(cuckooRecycler);//设置recycler view的显示位置
        cuckooRecycler.setVisibility(View.VISIBLE);
        repairAdapter.setShowTitle(true);
        repairAdapter.setTitle(info.title);
        repairAdapter.setOrderList(info.orderList);
        repairAdapter.setTitleColumns(info.typeList);
        cuckooRecycler.setAdapter(repairAdapter);

        repairAdapter.setListener(new OnAdapterClickListener<CuckooInfo.OrderListBean>() {
            @Override
            public void onAdapterClick() {
                if (UserManager.getInstance().requireLogin(attachedActivity)) {
                    Intent intent = new Intent(attachedActivity, MoreRepairActivity.class);
                    intent.putExtra("APP_NAME", info.title);
                    startActivity(intent);
                }

            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, CuckooInfo.OrderListBean data, int position) {
                if (UserManager.getInstance().requireLogin(attachedActivity)) {
                    //状态1、2、3、7进入未完成详情，其余进入已完成详情
                    switch (data.status) {
                        case 1:
                        case 2:
                        case 3:
                        case 7:
                            Intent intent = new Intent(attachedActivity, RepairUnfinishDetailActivity.class);
                            intent.putExtra("repair_id", data.id);
                            startActivity(intent);
                            break;
                        default:
                            Intent intent1 = new Intent(attachedActivity, RepairFinishDetailActivity.class);
                            intent1.putExtra("repair_id", data.id);
                            startActivity(intent1);
                            break;
                    }

                }
            }
        });
    }


    /**
     * Shows the section mapped to "5000", listing notices under info.title.
     */
    private void showPlover(final PloverInfo info) {
        if (ploverRecycler == null) {//进行数据填充
            ploverRecycler = new RecyclerView(attachedActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 20);
            ploverRecycler.setLayoutParams(params);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            ploverRecycler.setLayoutManager(manager);
            ploverRecycler.setNestedScrollingEnabled(false);

            bulletinAdapter = new HomeBulletinAdapter(attachedActivity);
        }

        listRoot.addView(ploverRecycler);//设置recycler view的显示位置
        ploverRecycler.setVisibility(View.VISIBLE);
        bulletinAdapter.setNotices(info.noticeList);
        bulletinAdapter.setTitle(info.title);
        bulletinAdapter.setShowTitle(true);
        ploverRecycler.setAdapter(bulletinAdapter);


        bulletinAdapter.setListener(new OnAdapterClickListener<PloverInfo.NoticeListBean>() {
            @Override
            public void onAdapterClick() {
                if (UserManager.getInstance().requireLogin(attachedActivity)) {
                    Intent intent = new Intent(attachedActivity, AnnounceActivity.class);
                    intent.putExtra("APP_NAME", info.title);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, PloverInfo.NoticeListBean data, int position) {

                //启动详情Activity
                if (UserManager.getInstance().requireLogin(attachedActivity)) {
                    Intent intent = new Intent(attachedActivity, AnnounceDetailActivity.class);
                    // Passes the notice id under "ORDER_ID", the same key the banner click puts
                    // into its Bundle, so both reach the detail screen the same way.
                    intent.putExtra("ORDER_ID", data.id);
                    attachedActivity.startActivity(intent);
                }
            }
        });
    }


    /**
     * Shows the section mapped to "4000"; unlike the other sections the adapter is attached after
     * its listener is set.
     */
    private void showSparrow(final SparrowInfo info) {

        if (sparrowRecycler == null) { //进行数据填充
            sparrowRecycler = new RecyclerView(attachedActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 20);
            sparrowRecycler.setLayoutParams(params);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            sparrowRecycler.setLayoutManager(manager);
            sparrowRecycler.setNestedScrollingEnabled(false);

            superviseAdapter = new HomeSuperviseAdapter(attachedActivity);
        }
        listRoot.addView(sparrowRecycler);//设置recycler view的显示位置
        sparrowRecycler.setVisibility(View.VISIBLE);
        superviseAdapter.setVoiceList(info.voiceList);
        superviseAdapter.setTitle(info.title);
        superviseAdapter.setTitleColumns(info.typeList);

        superviseAdapter.setListener(new OnAdapterClickListener<SparrowInfo.VoiceListBean>() {
            @Override
            public void onAdapterClick() {
                if (UserManager.getInstance().requireLogin(attachedActivity)) {
                    startActivity(new Intent(attachedActivity, PublicSuperviseActivity.class));
                }

            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, SparrowInfo.VoiceListBean data, int position) {
                if (UserManager.getInstance().requireLogin(attachedActivity)) {
                    Intent intent = new Intent(getContext(), SuperviseDetailActivity.class);
                    // The detail screen gets "tag" false plus the topic id of the tapped entry.
                    intent.putExtra("tag", false);
                    intent.putExtra("topicId", data.id);
                    startActivity(intent);
                }
            }
        });

        sparrowRecycler.setAdapter(superviseAdapter);
    }


    /**
     * Expects a non-null list, since size() is called directly; a null srv_list from the server
     * would throw here.
     */
    private void showAppList(List<AppListBean> list) {
        // Marks the app as opened once the grid has data to show.
        SP.put(attachedActivity, "Preferences", SP.PrefsXml.FirstOpen.key, false);

        for (int i = 0; i < list.size(); i++) {
            LogUtils.logWithTag("SimpleTopicBean", "SimpleTopicBean : " + list.get(i).toString());
        }

        appAdapter.setAppList(list);
        appListRecycleView.setAdapter(appAdapter);
    }


    private void showBanners(final List<BannerBean> banners) {

        if (banners == null || banner == null) {//如果为空目前所有的数据都为空了，显示最原始的图片,否则只显示最新公告为空
            showMsg("当前公告不存在");
            banner.setBackgroundResource(R.mipmap.banner);
            return;
        }

        // A non-empty list switches the background to white behind the pages; an empty list keeps
        // the default banner image.
        if (banners != null && banners.size() > 0) {
            banner.setBackgroundResource(R.color.white);
        } else {
            banner.setBackgroundResource(R.mipmap.banner);
        }

        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, banners)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.dot_oval_black, R.drawable.dot_oval_white})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        //设置点击监听事件
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        if (UserManager.getInstance().requireLogin(attachedActivity)) {
                            Intent intent = new Intent(attachedActivity, AnnounceDetailActivity.class);
                            Bundle data = new Bundle();
                            // Looks up the banner by the clicked page position, so positions line
                            // up with the list passed to setPages.
                            data.putInt("ORDER_ID", banners.get(position).id);
                            intent.putExtras(data);
                            startActivity(intent);
                        }


                    }
                });

        // Looping and auto-turning every 3000 ms only with two or more pages; a single banner
        // stays still.
        if (banners.size() > 1) {
            banner.setCanLoop(true);
            banner.startTurning(3000);
        } else {
            banner.setCanLoop(false);
        }

    }

    /**
     * May be called off the main thread, so all view work is posted to it; the push receiver also
     * calls it to redisplay cached data.
     */
    @Override
    public void showHomeIndex(final HomeIndexInfo info) {
        // Stored before posting, so a click or broadcast handled before the Runnable runs already
        // sees the new index.
        homeInfo = info;

        attachedActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // After onDestroyView the bound views are null, so a late result must not touch
                // refreshLayout unchecked.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // Content is shown first and then replaced by the error view when info is null,
                // leaving exactly one state visible.
                loadView.showContent();

                if (info == null) {//数据出现异常
                    loadView.showError();
                } else {
                    // The second-stage request goes out before the banner and grid are filled, so
                    // its network time overlaps that work.
                    requestModeInfo(info);//请求二次加载

                    showBanners(info.banner_list);
                    showAppList(info.srv_list);

                }
            }
        });
    }

    /**
     * Builds the id list from mode_list and asks for every section at once; with no modes it
     * returns without a request and the old sections stay on screen.
     */
    public void requestModeInfo(HomeIndexInfo info) {
        idList = "";

        if (info.mode_list == null || info.mode_list.size() == 0) {
            return;
        }

        for (HomeIndexInfo.ModeInfo modeInfo : info.mode_list) {
            // Each id is followed by a comma, e.g. ids 3 and 5 give "3,5,"; the substring below
            // cuts at the last comma, sending "3,5".
            idList += modeInfo.id + ",";
        }

        // The answer comes back through showIndexMode, or through showHomeMessage when this stage
        // fails.
        presenter.loadHome("http://api.campusapp.example/corbie/hummer/uapp/index/mode_info", idList.substring(0, idList.lastIndexOf(",")));
    }


    /**
     * Relies on homeInfo holding the index that triggered this request; its mode_list order, not
     * the response order, decides the section order.
     */
    @Override
    public void showIndexMode(IndexModeInfo info) {

        // Clearing first lets each cached recycler be added again below, and removes sections
        // missing from this response.
        listRoot.removeAllViews();

        //按mode_list的顺序新建二次加载的list

        for (HomeIndexInfo.ModeInfo modeInfo : homeInfo.mode_list) {
            String appUri = modeInfo.app_uri;

            // Each app_uri value selects one section of the response; a section with a null or
            // empty list is skipped, and unmatched values add nothing.
            switch (appUri) {
                case "8000":
                    List<PeckerInfo.ProjectListBean> projectList = info.pecker_info.projectList;
                    if (projectList != null && projectList.size() > 0) {
                        showPecker(info.pecker_info);
                    }
                    break;
                case "7000":
                    List<ShopItemBean> sellerList = info.pelican_info.sellerList;
                    if (sellerList != null && sellerList.size() > 0) {
                        showPelican(info.pelican_info);
                    }

                    break;
                case "2000":
                    List<CuckooInfo.OrderListBean> orderList = info.cuckoo_info.orderList;
                    if (orderList != null && orderList.size() > 0) {
                        showCuckoo(info.cuckoo_info);
                    }
                    break;
                case "5000":
                    List<PloverInfo.NoticeListBean> noticeList = info.plover_info.noticeList;
                    if (noticeList != null && noticeList.size() > 0) {
                        showPlover(info.plover_info);
                    }

                    break;
                case "4000":
                    List<SparrowInfo.VoiceListBean> voiceList = info.sparrow_info.voiceList;
                    if (voiceList != null && voiceList.size() > 0) {
                        showSparrow(info.sparrow_info);
                    }
                    break;
            }

        }
    }

    /**
     * On a failed second stage, each adapter already built is emptied and redrawn; sections never
     * created stay absent.
     */
    @Override
    public void showHomeMessage(String message) {//二次加载失败

        if (bulletinAdapter != null) {
            bulletinAdapter.setNotices(null);
            bulletinAdapter.notifyDataSetChanged();
        }

        if (superviseAdapter != null) {
            superviseAdapter.setVoiceList(null);
            superviseAdapter.notifyDataSetChanged();
        }

        if (repairAdapter != null) {
            repairAdapter.setOrderList(null);
            repairAdapter.notifyDataSetChanged();
        }

        if (businessAdapter != null) {
            businessAdapter.setShopItems(null);
            businessAdapter.notifyDataSetChanged();
        }

        if (employmentAdapter != null) {
            employmentAdapter.setProjects(null);
            employmentAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Returns the same campus name read for the title bar in onCreateView.
     */
    @Override
    public CharSequence getAppName() {
        String name = SP.get(attachedActivity, "Passport", SP.UserXml.CAMPUS_NAME.key, SP.UserXml.CAMPUS_NAME.defaultValue);
        return name;
    }


    /**
     * Maps a grid item's appUri to its screen; every branch except "9000" needs login, and
     * declining login returns without starting anything.
     */
    public void onAppItemClick(AppListBean data, int position) {
        String appUri = data.appUri;
        String name = data.name;
        String webUri = data.webUri;
        String jumpUrl = data.jumpUrl;
        Intent intent = null;

        // Only positions 0 to 7 respond, so tapping a ninth or later item does nothing.
        if (position <= 7) {//最多显示8个APP应用
            switch (appUri) {
                case "2000":
                    if (UserManager.getInstance().requireLogin(attachedActivity)) {
                        intent = new Intent(attachedActivity, RepairUnFinishActivity.class);
                        //P.S: 点击维修视为已读所有维修消息
                        SP.remove(attachedActivity, "Push", SP.PushXml.REPAIR_UNFINISHED.key);
                        SP.remove(attachedActivity, "Push", SP.PushXml.REPAIR_COMMENT.key);
                        SP.remove(attachedActivity, "Push", SP.PushXml.REPAIR_FINISHED.key);
                        appAdapter.clearBadge();
                    } else {
                        return;
                    }
                    break;
                case "4000":
                    if (UserManager.getInstance().requireLogin(attachedActivity)) {
                        intent = new Intent(attachedActivity, SuperviseActivity.class);
                        SP.remove(attachedActivity, "Push", SP.PushXml.SUPERVISE.key);
                        appAdapter.clearBadge();
                    } else {
                        return;
                    }

                    break;
                case "5000":
                    if (UserManager.getInstance().requireLogin(attachedActivity)) {
                        intent = new Intent(attachedActivity, AnnounceActivity.class);
                        SP.remove(attachedActivity, "Push", SP.PushXml.ANNOUNCE.key);
                        appAdapter.clearBadge();
                    } else {
                        return;
                    }
                    break;
                case "6000":
                    // The express count is removed before the login check, so it is cleared even
                    // if the user then declines to log in.
                    SharedPreferences pref = attachedActivity.getSharedPreferences("express", Context.MODE_PRIVATE);
                    pref.edit().remove("count").apply();
                    if (UserManager.getInstance().requireLogin(attachedActivity)) {
                        intent = new Intent(attachedActivity, ReceiveExpressActivityNewJib.class);
                        SP.remove(attachedActivity, "Push", SP.PushXml.EXPRESS.key);
                        appAdapter.clearBadge();
                    } else {
                        return;
                    }
                    break;
                case "7000":
                    // As with express, the order-detail badge is cleared before the login check
                    // runs.
                    SP.remove(attachedActivity, "Push", SP.PushXml.ORDER_DETAIL.key);
                    appAdapter.clearBadge();
                    if (UserManager.getInstance().requireLogin(attachedActivity)) {
                        intent = new Intent(attachedActivity, OrderIndexActivity.class);
                    } else {
                        return;
                    }
                    break;
                case "9000":
                    // The only branch needing no login; it passes the item's jumpUrl under "url"
                    // rather than "web_url".
                    intent = new Intent(attachedActivity, HandyServiceDetailActivity.class);
                    intent.putExtra("url", jumpUrl);
                    break;
                case "8000":
                    if (UserManager.getInstance().requireLogin(attachedActivity)) {
                        intent = new Intent(attachedActivity, CommonWebViewActivity.class);
                        intent.putExtra("web_url", webUri);

                        // Each item of this kind has its own push key formed from its id, so only
                        // the tapped item's badge is removed.
                        SP.KEY<Integer> pushKey = new SP.KEY<Integer>("push_entrepreneurship" + data.id, 0);
                        SP.remove(attachedActivity, "Push", pushKey.key);
                        appAdapter.clearBadge();
                    } else {
                        return;
                    }
                    break;

            }

            // Stays null for an appUri with no case, so such items do nothing.
            if (intent != null) {

                intent.putExtra("APP_NAME", name);
                startActivity(intent);
            }
        }
    }


    /**
     * The message is not used; the loader is hidden and the empty state shown.
     */
    @Override
    public void setEmptyView(String message) {
        loadView.hideLoading();
        loadView.showEmpty();

    }

    @Override
    public void setLoading() {
        loadView.showLoading(attachedActivity);
    }

    /**
     * With a working network the failure is treated as bad server data and an empty state is
     * shown; without one the error view with its retry button is shown.
     */
    @Override
    public void requestError(String error) {
        refreshLayout.setRefreshing(false);

        if (NetUtils.isNetworkAvailable(attachedActivity)) {
            showMsg("服务器数据异常");
            loadView.showEmpty();
        } else {
            loadView.showError();
        }

    }

    /**
     * Undoes every registration from onCreateView; the view fields are null after reset, so
     * callbacks that arrive later must check them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

        EventBus.getDefault().unregister(this);

        attachedActivity.unregisterReceiver(receiver);

    }

    /**
     * The presenter is null only before onCreateView has run; otherwise this reruns the
     * first-stage load.
     */
    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadModes("http://api.campusapp.example/corbie/hummer/uapp/index/info2");
        }
    }

    /**
     * Fades the title background in with scrolling. With the toolbar's top at 0 and a height of
     * 100, scrollY 50 gives 50 / 100 * 255 = 127.5, cast to alpha 127; from 100 on the solid
     * colour resource is used instead.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY >= toolbar.getTop() + toolbar.getMeasuredHeight()) {
            actionbarTitle.setBackgroundResource(R.color.blue_action_bar);
        } else if (scrollY >= 0) {
            float i = scrollY * 1.0f / (toolbar.getTop() + toolbar.getMeasuredHeight()) * 255f;
            int alpha = (int) i;
            LogUtils.logDebug("alpha =" + alpha);
            int color = Color.argb(alpha, 0x13, 0xDB, 0xFC);
            actionbarTitle.setBackgroundColor(color);
        }

    }

    /**
     * Registered for the "push_msg" action in onCreateView; onReceive runs on the main thread, so
     * calling onRefresh or showHomeIndex from here is allowed.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {//有推送消息过来的时候，将会进行刷新
            int code = intent.getIntExtra("push_code", -1);
            // A push_code from 20300 through 20399 always triggers a full reload; the default -1
            // and any other code reuse the cached index when one exists.
            if (homeInfo == null || (code >= 20300 && code < 20400)) {//没有首页数据或推送码在20300~20399之间时重新请求
                onRefresh();
            } else {//否则用已有的首页数据重新显示
                // Redisplaying still sends the second-stage request again and rebuilds the banner
                // and grid from the cached index.
                showHomeIndex(homeInfo);
            }
        }
    }


    /**
     * Receives NewNoTicEvent on the main thread and does nothing; it is the method that gives the
     * register call in onCreateView a subscriber to find.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewNoTicEvent event) {

    }
}
