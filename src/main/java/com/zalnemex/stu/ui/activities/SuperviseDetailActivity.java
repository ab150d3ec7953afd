/*
 * Shows one topic with its replies and lets the user post, delete and page through replies, and
 * delete the topic when allowed. onCreate builds the screen in a fixed order, picks the topic id
 * from the launching intent, then calls refresh, which loads the topic; on success showTopic fills
 * the header and page 1 of the replies is fetched and shown by showReplies. Scrolling to the list
 * end runs loadMore and loadNextPage for the following page, and pull-to-refresh, posting a reply
 * and deleting a reply all go back to page 1. The fields page, totalCount, hasMore and reachedEnd
 * are shared by these callbacks and decide whether a new reply is appended locally or the first
 * page is reloaded.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.supervise.ReplyBean;
import com.zalnemex.stu.bean.supervise.ReplyListBean;
import com.zalnemex.stu.bean.supervise.TopicBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.adapter.SuperviseDetailCommentAdapter;
import com.zalnemex.stu.ui.adapter.SuperviseDetailPhotoGridAdapter;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.ui.views.MyRecycleView;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;
import com.zalnemex.stu.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SuperviseDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private SuperviseDetailCommentAdapter commentAdapter;
    private SuperviseDetailPhotoGridAdapter photoAdapter;
    private List<ReplyBean> replies;


    /**
     * These header widgets are package-private so the view injector in the same package can assign
     * them; they are null until initHeaderView runs and after onDestroy.
     */
    ImageView userPhoto;

    TextView username;

    TextView role;

    TextView serviceProject;

    TextView title;

    TextView content;

    MyRecycleView photos;

    TextView date;

    TextView readCount;

    TextView replyCount;

    private AloadingView loadingView;

    private SwipeRefreshLayout refreshLayout;

    private EditText inputEdit;

    private Button sendButton;

    private TopicBean topic;

    private View headerView;
    /**
     * Set in showReplies when the loaded replies reach totalCount, and when a later page comes
     * back empty; addReply reads it to append a new reply without reloading.
     */
    private boolean reachedEnd;
    /**
     * Total number of replies reported by the server on the last accepted page.
     */
    private int totalCount;
    /**
     * True when the server count exceeds both one page and the size of the last received list,
     * meaning more than one page exists.
     */
    private boolean hasMore;
    /**
     * 1-based index of the last requested reply page; loadNextPage increments it before each
     * request.
     */
    private int page = 1;
    private int pageSize = 10;
    private int topicId;
    /**
     * Comes from the boolean "tag" extra and decides whether the action bar shows the delete icon.
     */
    private boolean deletable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before setupActionBar, which chooses the right icon from it.
        deletable = getIntent().getBooleanExtra("tag", false);
        setupActionBar();
        // initViews sets the content view and finds recyclerView, and initHeaderView must inflate
        // headerView before setupList adds it as the list header.
        initViews();
        initHeaderView();
        setupList();
        setupRefresh();
        // A launch from a push notification carries the id under "ORDER_ID" and also clears the
        // stored supervise push marker; a normal launch uses "topicId".
        if (getIntent().getBooleanExtra("is_push", false)) {
            topicId = getIntent().getIntExtra("ORDER_ID", -1);

            SP.remove(mContext, "Push", SP.PushXml.SUPERVISE.key);

        } else {
            topicId = getIntent().getIntExtra("topicId", -1);
        }
        // -1 is the default when the extra is absent, so the activity shows a message and closes
        // instead of requesting an unknown topic.
        if (topicId == -1) {
            showMsg("没有该帖子详情");
            finish();
        } else {
            loadingView.showLoading(this);
            refresh();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is read only from "ORDER_ID" and reloads only for ids above -1; the push
        // marker is cleared either way.
        topicId = intent.getIntExtra("ORDER_ID", -1);
        if (topicId > -1)
            refresh();
        SP.remove(mContext, "Push", SP.PushXml.SUPERVISE.key);
    }

    private void initViews() {
        setContentView(R.layout.act_supervise_detail);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_list);
        loadingView = (AloadingView) findViewById(R.id.alv_load);

        inputEdit = (EditText) findViewById(R.id.et_input);
        sendButton = (Button) findViewById(R.id.btn_send);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content.trim())) {
                    Toast.makeText(SuperviseDetailActivity.this, SuperviseDetailActivity.this.getString(R.string.supervise_detail_tip_null_comment), Toast.LENGTH_SHORT).show();
                } else {
                    // The loading view is hidden again by addReply's success or failure callback.
                    loadingView.showLoading(SuperviseDetailActivity.this);
                    addReply(topicId, content);
                }
            }
        });
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry only reloads the topic; its success path resets page to 1 and fetches
                // replies again.
                loadTopic(topicId);
            }
        });
    }

    private void setupActionBar() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.supervise_detail_title)
                .setRightIcon(0)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightIcon(deletable ? R.mipmap.service_check_delete : 0)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteTopicDialog();
                    }
                })
                .build();
    }

    /**
     * 显示删除帖子的对话框
     */
    private void showDeleteTopicDialog() {
        // Only the positive button acts; cancelling just closes the dialog.
        new CustomDialog.Builder(this)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.delete_supervise)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteTopic();
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();

    }

    /**
     * 删除帖子
     */
    private void deleteTopic() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("voice_id", String.valueOf(topicId));
        // The server result is typed as a String and only triggers the success path.
        HttpHelper.post(this, "http://api.school.example/corbie/sparrow/uapp/voice/delete", postParams, new HttpJsonCallback(new TypeToken<HttpResult<String>>() {
        }) {

            @Override
            public void onSuccess(Object result, int id) {
                onDeleteSuccess((String) result, id);
            }

            @Override
            public void onRequestStart(Request request, int id) {
                // The application context is used here, unlike the activity passed in other
                // showLoading calls.
                loadingView.showLoading(MyApplication.getInstance().getApplicationContext());
            }

            @Override
            public void onFailure(String e, int id) {
                loadingView.hideLoading();
                showMsg(e);
            }

            public void onDeleteSuccess(String result, int id) {
                showMsg("帖子删除成功");
                // RESULT_OK lets the calling screen know the topic is gone so it can update its
                // own list.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Builds the reply list: the comment adapter is wrapped by a header/footer adapter so the
     * topic header scrolls with the replies, and replies is the list shared with the adapter,
     * changed in place by showReplies.
     */
    public void setupList() {
        replies = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new SuperviseDetailCommentAdapter(replies);

        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(commentAdapter);
        recyclerView.setAdapter(headerAdapter);
        commentAdapter.setOnCommentItemClickListener(new SuperviseDetailCommentAdapter.OnCommentItemClickListener() {
            @Override
            public void onCommentClick(SuperviseDetailCommentAdapter.VH holder, int position) {
                // A tap on a comment offers to delete it; position is used as an index into
                // replies.
                showDeleteReplyDialog(position);
            }
        });

        commentAdapter.notifyDataSetChanged();

        // Depends on headerView already being inflated by initHeaderView.
        headerAdapter.addHeaderView(headerView);


        // Calls loadMore each time the list is scrolled to its end.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(true, true) {
            @Override
            public void onLoadNextPage(View view) {
                loadMore();
            }
        });
    }

    private void initHeaderView() {
        headerView = View.inflate(this, R.layout.item_supervise_detail_content, null);
        AbViewUtil.adaptViewTree((ViewGroup) headerView);
        // Runs the view injector with headerView as source, filling userPhoto through replyCount.
        ButterKnife.inject(this, headerView);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Starts a page request only when the footer is Normal; while it is Loading the footer is
     * re-set with no new request, and any other state such as TheEnd does nothing, which stops
     * paging after the last page.
     */
    private void loadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
        if (state == LoadingFooter.State.Normal) {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Loading, null);
            refreshLayout.setRefreshing(false);
            loadNextPage();
        }
        if (state == LoadingFooter.State.Loading) {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Loading, null);
            refreshLayout.setRefreshing(false);
        }
    }

    public void showTopic(TopicBean topic) {
        loadingView.showContent();
        refreshLayout.setRefreshing(false);
        // Returns the footer to Normal so scrolling to the end can request pages again after a
        // refresh.
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Normal, null);
        this.topic = topic;

        // Name and avatar are set only when user info exists and the value is non-empty, so
        // otherwise the header keeps its previous text and image.
        if (this.topic.getUinfo() != null) {
            if (!TextUtils.isEmpty(this.topic.getUinfo().getName())) {
                username.setText(this.topic.getUinfo().getName());
            }
        }
        role.setText("楼主");

        SpannableStringBuilder titleStr = new SpannableStringBuilder();
        SpannableString tempStr = new SpannableString(this.topic.getTitle());
        titleStr.append(tempStr);
        setTitleWithTag(mContext, topic, title);
        if (!TextUtils.isEmpty(topic.getItem_desc())) {
            serviceProject.setText(topic.getItem_desc());
        }
        if (this.topic.getUinfo() != null) {
            if (!TextUtils.isEmpty(this.topic.getUinfo().getAvatar())) {
                PicassoHelper.loadAvatar(this, this.topic.getUinfo().getAvatar(), userPhoto);
            }
        }
        readCount.setText(String.valueOf(topic.getReadCount()));
        replyCount.setText(String.valueOf(topic.getReplyCount()));
        if (!TextUtils.isEmpty(topic.getDesc())) {
            content.setText(topic.getDesc());
        }

        // An empty image list hides the grid; otherwise the images are shown three per row.
        if (this.topic.getImgList().size() == 0) {
            photos.setVisibility(View.GONE);
        } else {
            photos.setVisibility(View.VISIBLE);
            photos.setLayoutManager(new GridLayoutManager(this, 3));
            photoAdapter = new SuperviseDetailPhotoGridAdapter(this, this.topic);
            photos.setAdapter(photoAdapter);
        }

        if (!TextUtils.isEmpty(topic.getCreateTime())) {
            date.setText(topic.getCreateTime());
        }
    }

    /**
     * 设置帖子标题，标题前显示类型图标
     */
    private void setTitleWithTag(Context context, TopicBean topic, TextView titleView) {
        Drawable picture = null;
        // Tag ids 1 to 4 each pick a type icon; any other id leaves picture null and the title is
        // shown without an icon.
        switch (topic.getTagId()) {
            case 1:
                picture = context.getResources().getDrawable(R.drawable.lylst_supervise_title_type_consult);
                break;
            case 2:
                picture = context.getResources().getDrawable(R.drawable.lylst_supervise_title_type_propose);
                break;
            case 3:
                picture = context.getResources().getDrawable(R.drawable.lylst_supervise_title_type_dianzan);
                break;
            case 4:
                picture = context.getResources().getDrawable(R.drawable.lylst_supervise_title_type_shits);
                break;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (picture != null) {
            // Bounds are set to the intrinsic size because a drawable without bounds would be
            // drawn at zero size inside the text.
            picture.setBounds(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
            builder.append(Tools.buildLikeIcon(picture));
        }
        builder.append(topic.getTitle());
        titleView.setText(builder);
    }

    public void showReplies(boolean pull, List<ReplyBean> replies) {
        loadingView.showContent();
        refreshLayout.setRefreshing(false);
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Normal, null);
        // pull is true for page 1, so a refresh replaces the list while later pages are appended.
        if (pull) {
            this.replies.clear();
        }

        this.replies.addAll(replies);

        // Example: with totalCount 25, holding 20 replies leaves reachedEnd false, while holding
        // 25 sets it true.
        if (this.replies != null && totalCount != -1 && this.replies.size() < totalCount) {
            reachedEnd = false;
        } else {
            reachedEnd = true;
        }

        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 显示删除评论的对话框
     */
    private void showDeleteReplyDialog(final int position) {
        new CustomDialog.Builder(this)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.delete_supervise_reply)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reply id is read when the user confirms, so position must still
                        // index the same reply in replies.
                        int replyId = replies.get(position).getId();
                        deleteReply(topicId, replyId);
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();

    }

    public void refresh() {
        // Resetting page here means the reply request that follows a loaded topic starts from page
        // 1.
        page = 1;
        loadTopic(topicId);
    }

    public void loadNextPage() {
        // Pre-increment: after page 1, the first scroll to the end requests page 2 and stores 2 in
        // page.
        loadReplies(topicId, ++page, pageSize);
    }

    private void loadTopic(int topicId) {
        Map map = new HashMap();
        map.put("voice_id", "" + topicId);

        HttpHelper.post(this, "http://api.school.example/corbie/sparrow/uapp/voice/detail", map, new HttpJsonCallback<TopicBean>(new TypeToken<HttpResult<TopicBean>>() {
        }) {
            @Override
            public void onFailure(String e, int id) {
                LogUtils.logDebug("onFailed=" + e + ", id=" + id);
                refreshLayout.setRefreshing(false);
                loadingView.showError();
                loadingView.hideLoading();
            }

            @Override
            public void onSuccess(TopicBean data, int id) {
                LogUtils.logDebug("onSuccess=" + data + ", id=" + id);
                // A null topic body shows the empty state and no replies are requested.
                if (data != null) {
                    loadingView.showContent();
                    showTopic(data);
                    page = 1;
                    // The field topicId is used, which is the same id passed to loadTopic by every
                    // caller in this class.
                    loadReplies(SuperviseDetailActivity.this.topicId, page, pageSize);
                } else {
                    loadingView.showEmpty();
                }
            }
        });
    }

    /**
     * The parameter page shadows the field, so the callback checks the page that was requested,
     * not the current field value.
     */
    private void loadReplies(final int topicId, final int page, int size) {
        Map map = new HashMap();
        map.put("voice_id", "" + topicId);
        map.put("page", "" + page);
        map.put("psize", "" + size);

        HttpHelper.post(this, "http://api.school.example/corbie/sparrow/uapp/reply/list", map, new HttpJsonCallback<ReplyListBean>(new TypeToken<HttpResult<ReplyListBean>>() {
        }) {
            @Override
            public void onFailure(String e, int id) {
                LogUtils.logDebug("onFailed=" + e + ", id=" + id);
                loadingView.showError();
                loadingView.hideLoading();
            }

            @Override
            public void onSuccess(ReplyListBean data, int id) {
                // Cleared first; showReplies or the empty-page branch below sets it again.
                reachedEnd = false;
                LogUtils.logDebug("onSuccess=" + data + ", id=" + id);
                // Page 1 is accepted even when empty so a refresh can clear the list; an empty
                // later page falls to the end-of-list branch.
                if (data != null && (page == 1 || data.getList().size() > 0)) {
                    totalCount = data.getCount();

                    // Example: count 25 with 10 replies on this page gives hasMore true; count 8
                    // with 8 replies gives false because 8 is not below 8 and not above pageSize
                    // 10.
                    if (data != null && data.getList().size() < data.getCount() && data.getCount() > pageSize) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }

                    if (page == 1) {
                        showReplies(true, data.getList());
                    } else {
                        showReplies(false, data.getList());
                    }
                } else {
                    // Only when replies are already shown is the footer switched to TheEnd, which
                    // also stops loadMore from requesting further pages.
                    if (replies.size() > 0) {
                        reachedEnd = true;
                        RecyclerViewStateUtils.setFooterViewState(SuperviseDetailActivity.this, recyclerView, 1, LoadingFooter.State.TheEnd, null);
                    }
                }
            }
        });

    }


    /**
     * Posts a reply, then updates the shown count and list; the loading view shown by the send
     * button is hidden in both callbacks.
     */
    private void addReply(final int topicId, String content) {
        Map map = new HashMap();
        map.put("voice_id", "" + topicId);
        map.put("content", content);

        HttpHelper.post(this, "http://api.school.example/corbie/sparrow/uapp/reply/add", map, new HttpJsonCallback<ReplyBean>(new TypeToken<HttpResult<ReplyBean>>() {
        }) {
            @Override
            public void onFailure(String e, int id) {
                LogUtils.logDebug("onFailed=" + e + ", id=" + id);
                loadingView.hideLoading();
                showMsg(e);
            }

            @Override
            public void onSuccess(ReplyBean data, int id) {
                showMsg(R.string.cmt_success);
                loadingView.hideLoading();
                inputEdit.setText("");
                //评论数加1
                if (replyCount != null && replyCount.getText() != null) {
                    // An empty count is treated as 0, so it becomes 1; otherwise the shown number
                    // is parsed and increased, for example 7 becomes 8.
                    replyCount.setText(String.valueOf(TextUtils.isEmpty(replyCount.getText()) ? 1 : Integer.valueOf(replyCount.getText().toString()) + 1));
                }

                //评论不足一页时重新加载第一页，已加载到末尾时直接追加新评论
                if (hasMore == false) {
                    page = 1;
                    loadReplies(topicId, page, pageSize);
                } else if (reachedEnd) {
                    List<ReplyBean> replies = new ArrayList<>();
                    replies.add(data);
                    showReplies(false, replies);
                } else {
                    page = 1;
                    loadReplies(topicId, page, pageSize);
                }
            }
        });

    }

    /**
     * After a successful delete, refresh reloads the topic and then page 1 of the replies, so the
     * count and list both update.
     */
    private void deleteReply(final int topicId, int replyId) {
        Map map = new HashMap();
        map.put("reply_id", "" + replyId);
        map.put("voice_id", "" + topicId);

        HttpHelper.post(this, "http://api.school.example/corbie/sparrow/uapp/reply/delete", map, new HttpJsonCallback(new TypeToken<HttpResult<String>>() {
        }) {
            @Override
            public void onSuccess(Object result, int id) {
                onReplyDeleted((String) result, id);
            }

            @Override
            public void onFailure(String e, int id) {
                LogUtils.logDebug("onFailed=" + e + ", id=" + id);
                showMsg(e);
            }

            public void onReplyDeleted(String data, int id) {
                LogUtils.logDebug("onSuccess=" + data + ", id=" + id);
                refresh();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
