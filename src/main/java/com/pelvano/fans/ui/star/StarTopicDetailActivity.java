/*
 * Shows one topic and its paged comment list. The topic id and optional star id come from the
 * Intent. initEvent registers for EventBus and builds the two presenters, and refresh() loads the
 * topic and the first comment page. Each presenter reports to its inner view class. TopicView
 * fills the list header and sets isMyTopic, which the adapter reads to decide which comment rows
 * get a delete button. A delete goes through a confirm dialog whose result returns in
 * onActivityResult; only then does a delete presenter run, and its view either closes the screen
 * or refreshes.
 */
package com.pelvano.fans.ui.star;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.star.StarHomeTopicBean;
import com.pelvano.fans.bean.star.StarTopicDetailBean;
import com.pelvano.fans.bean.star.TopicDetailCommentsBean;
import com.pelvano.fans.eventbus.CommentTopicEvent;
import com.pelvano.fans.eventbus.StarHomeEvent;
import com.pelvano.fans.mvp.presenter.star.DeleteStarTopicCommentPresenter;
import com.pelvano.fans.mvp.presenter.star.DeleteStarTopicPresenter;
import com.pelvano.fans.mvp.presenter.star.StarTopicCommentsPresenter;
import com.pelvano.fans.mvp.presenter.star.StarTopicPresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情"intent_topic_id"：话题内容和评论列表。可去评论；自己的话题可删除，自己的话题下或自己的评论可删除评论
 */
public class StarTopicDetailActivity extends BaseGeneralActivity implements View.OnClickListener {

    /**
     * Request codes tell onActivityResult which confirmation dialog came back: deleting the topic
     * or deleting one comment.
     */
    private static final int CODE_DELETE_TOPIC = 1;
    private static final int CODE_DELETE_COMMENT = 2;
    /**
     * Comments per page, sent to the server as a string together with the page number.
     */
    private static final int PER_PAGE = 10;

    private PullToRefreshListView ptrlvComments;
    private View header;
    private TextView tvDelete;
    /**
     * The adapter is built on this same list, which is only cleared or appended in place, so
     * notifyDataSetChanged is enough to show changes.
     */
    private List<TopicDetailCommentsBean.DataBean.CommentsBean> comments = new ArrayList<>();
    private CommonAdapter<TopicDetailCommentsBean.DataBean.CommentsBean> adapter;

    private StarTopicPresenter topicPresenter;
    private StarTopicCommentsPresenter commentsPresenter;
    /**
     * The current user's id, compared as a string with "" + user.getId() to decide ownership of
     * the topic and of each comment.
     */
    private String uid;
    private String topicId;
    private String starId;
    /**
     * Stays false until the topic arrives, so comment rows drawn earlier offer delete only on the
     * user's own comments.
     */
    private boolean isMyTopic;
    /**
     * 评论下一次请求的页码
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_star_topic_detail);
    }

    @Override
    public void init() {
        uid = UserUtil.getUid();
        // starId may be missing; it is read only after a successful topic delete, to tell other
        // screens to reload.
        topicId = getIntent().getStringExtra("intent_topic_id");
        starId = getIntent().getStringExtra("intent_star_id");

        tvDelete = (TextView) findViewById(R.id.layout_title_right);
        tvDelete.setOnClickListener(this);
        findViewById(R.id.layout_title_left).setOnClickListener(this);
        findViewById(R.id.tv_topic_do_comment).setOnClickListener(this);

        ptrlvComments = (PullToRefreshListView) findViewById(R.id.ptrlv_topic_comments);
        // The header holds the topic itself and is added before setAdapter, so the topic scrolls
        // with the comments as the list's first row.
        header = UIUtils.inflate(R.layout.header_star_topic_detail);
        ptrlvComments.getRefreshableView().addHeaderView(header);
        adapter = new CommonAdapter<TopicDetailCommentsBean.DataBean.CommentsBean>(this, comments, R.layout.item_star_topic_comment) {
            @Override
            public void convert(ViewHolder holder, final TopicDetailCommentsBean.DataBean.CommentsBean comment) {
                StarHomeTopicBean.DataBean.TopicsBean.UserBean user = comment.getUser();
                // A comment with no user still renders, with an empty avatar URL and an empty
                // name.
                loadAvatar(user == null ? "" : user.getAvatar(), (ImageView) holder.getView(R.id.imv_comment_avatar));
                holder.setText(R.id.tv_comment_name, user == null ? "" : user.getName());
                holder.setText(R.id.tv_comment_time, StringUtils.getStringWithHowMuchFewDaysFromNow(comment.getCreated_at()));
                holder.setText(R.id.tv_comment_content, comment.getContent());
                // A comment can be deleted by the topic's owner or by the comment's own author.
                boolean canDelete = isMyTopic || (user != null && ("" + user.getId()).equals(uid));
                holder.setVisible(R.id.tv_comment_delete, canDelete);
                holder.getView(R.id.tv_comment_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle others = new Bundle();
                        // The comment id travels in the dialog's extras bundle, because the dialog
                        // hands that bundle back in onActivityResult, where the delete is actually
                        // sent.
                        others.putString("comment_id", "" + comment.getId());
                        confirmDelete("确定删除这条评论吗？", others, CODE_DELETE_COMMENT);
                    }
                });
            }
        };
        ptrlvComments.setAdapter(adapter);
        // Pulling down reloads everything from page 1; pulling up asks for the page stored in
        // page, which CommentsView advances.
        ptrlvComments.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvComments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadComments();
            }
        });
    }

    @Override
    public void initEvent() {
        // Registering before the first load means a CommentTopicEvent posted at any time while the
        // screen exists triggers a refresh; onDestroy unregisters.
        EventBus.getDefault().register(this);
        topicPresenter = new StarTopicPresenter(new TopicView());
        commentsPresenter = new StarTopicCommentsPresenter(new CommentsView());
        refresh();
    }

    private void refresh() {
        // Resetting to 1 makes the comment result replace the list instead of appending to it.
        page = 1;
        topicPresenter.receiveData(1, uid, topicId);
        loadComments();
    }

    private void loadComments() {
        // page is passed both as the first argument, which comes back as showData's page, and as
        // the page query value, so the view knows whether to clear or append.
        commentsPresenter.receiveData(page, uid, topicId, "" + page, "" + PER_PAGE);
    }

    private void loadAvatar(String url, ImageView iv) {
        ImageLoaderBean bean = new ImageLoaderBean.Builder().isCircle(true).build();
        ImageLoaderPresenter.getInstance(this).load(url, iv, bean);
    }

    private void confirmDelete(String title, Bundle others, int requestCode) {
        Intent in = new Intent(this, UniversalDialogActivity.class);
        in.putExtra(UniversalDialogActivity.EXTRA_TITLE, title);
        // The dialog shows the two default buttons; only a press on tv_ok1 is treated as a
        // confirmation below.
        in.putExtra(UniversalDialogActivity.EXTRA_OK_BUTTON_LIST, new String[]{UniversalDialogActivity.DEFAULT_BUTTON_1, UniversalDialogActivity.DEFAULT_BUTTON_2});
        in.putExtra(UniversalDialogActivity.EXTRA_OTHER_EXTRAS, others);
        // Opening with a request code is what routes the user's choice back to onActivityResult.
        startActivityForResultNoAnim(in, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                confirmDelete("确定删除这条话题吗？", new Bundle(), CODE_DELETE_TOPIC);
                break;
            case R.id.tv_topic_do_comment:
                Intent in = new Intent(this, StarReleaseCommentsActivity.class);
                in.putExtra("intent_user_id", uid);
                in.putExtra("intent_topic_id", topicId);
                startActivity(in);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 只处理对话框的"确认"
        if (resultCode != 200 || data == null
                || data.getIntExtra(UniversalDialogActivity.EXTRA_OTHER_BUTTON_ID, -1) != R.id.tv_ok1) {
            return;
        }
        if (requestCode == CODE_DELETE_TOPIC) {
            // The topic being deleted is the one this screen shows; DeleteTopicView handles the
            // result.
            new DeleteStarTopicPresenter(new DeleteTopicView()).receiveData(1, uid, topicId);
        } else if (requestCode == CODE_DELETE_COMMENT) {
            Bundle others = data.getBundleExtra(UniversalDialogActivity.EXTRA_OTHER_EXTRAS);
            // The comment id comes back from the same bundle confirmDelete put into the dialog's
            // extras.
            new DeleteStarTopicCommentPresenter(new DeleteCommentView()).receiveData(1, uid, others.getString("comment_id"));
        }
    }

    /**
     * 发表评论后刷新
     */
    @Subscribe
    public void onMainThread(CommentTopicEvent event) {
        // Reloads the topic too, so the comment count in the header updates along with the list.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showTopic(final StarHomeTopicBean.DataBean.TopicsBean topic) {
        StarHomeTopicBean.DataBean.TopicsBean.UserBean user = topic.getUser();
        // Ownership is compared as strings, so a null user or an id other than uid hides the title
        // bar's delete button.
        isMyTopic = user != null && ("" + user.getId()).equals(uid);
        tvDelete.setVisibility(isMyTopic ? View.VISIBLE : View.GONE);
        loadAvatar(user == null ? "" : user.getAvatar(), (ImageView) header.findViewById(R.id.imv_topic_avatar));
        ((TextView) header.findViewById(R.id.tv_topic_name)).setText(user == null ? "" : user.getName());
        ((TextView) header.findViewById(R.id.tv_topic_time)).setText(StringUtils.getStringWithHowMuchFewDaysFromNow(topic.getCreated_at()));
        ((TextView) header.findViewById(R.id.tv_topic_content)).setText(topic.getTitle());
        ((TextView) header.findViewById(R.id.tv_topic_text)).setText(topic.getContent());
        ((TextView) header.findViewById(R.id.tv_topic_comment_count)).setText("评论 " + topic.getComment_count());

        // pics为逗号分隔的图片地址，点击看大图
        LinearLayout llPics = (LinearLayout) header.findViewById(R.id.ll_topic_pics);
        // Clearing first keeps repeated refreshes from stacking a second set of pictures under the
        // first.
        llPics.removeAllViews();
        if (TextUtils.isEmpty(topic.getPics())) return;
        // pics holds comma-separated URLs; for example "a.jpg,b.jpg" gives two full-width images,
        // and each opens the viewer at its own index.
        final String[] urls = topic.getPics().split(",");
        ImageLoaderBean bean = new ImageLoaderBean.Builder().build();
        for (int i = 0; i < urls.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setAdjustViewBounds(true);
            // Full width with wrap_content height; setAdjustViewBounds lets the height follow the
            // picture's aspect ratio.
            llPics.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageLoaderPresenter.getInstance(this).load(urls[i], iv, bean);
            final int position = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(StarTopicDetailActivity.this, ImageActivity.class);
                    // The viewer gets the whole URL array plus the tapped index, so it can page
                    // through all of the topic's pictures.
                    in.putExtra("intent_images_array", urls);
                    in.putExtra("position", position);
                    startActivity(in);
                }
            });
        }
    }

    class TopicView implements UniversalView<StarTopicDetailBean> {
        @Override
        public void showData(int page, StarTopicDetailBean bean) {
            // The check skips late replies after the screen starts finishing, and replies missing
            // data or topic.
            if (!isFinishing() && bean.getData() != null && bean.getData().getTopic() != null) {
                showTopic(bean.getData().getTopic());
                // Redraws the comment rows, because showTopic may have just changed isMyTopic and
                // with it every row's delete button.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    class CommentsView implements UniversalView<TopicDetailCommentsBean.DataBean> {
        @Override
        public void showData(int page, TopicDetailCommentsBean.DataBean data) {
            if (isFinishing()) return;
            // Ends the pull indicator whichever direction started the load.
            ptrlvComments.onRefreshComplete();
            // 第1页替换列表，之后的页追加
            if (page == 1) {
                comments.clear();
            }
            if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                comments.addAll(data.getComments());
                // The page only moves forward when comments arrived; an empty page leaves it
                // unchanged, so the next pull-up asks for the same page again. For example, after
                // page 1 returns 10 comments, page becomes 2.
                StarTopicDetailActivity.this.page = page + 1;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
            // The pull indicator must be stopped on failure too, or it keeps spinning.
            ptrlvComments.onRefreshComplete();
        }
    }

    class DeleteTopicView implements UniversalView<BaseBean> {
        @Override
        public void showData(int page, BaseBean data) {
            UIUtils.showToastSafe("删除成功");
            // 让明星主页、我的动态重新加载话题
            if (!TextUtils.isEmpty(starId)) {
                // With no star id no event is posted, and the screen just closes.
                EventBus.getDefault().post(new StarHomeEvent(starId));
            }
            finishAndAnimation();
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    class DeleteCommentView implements UniversalView<BaseBean> {
        @Override
        public void showData(int page, BaseBean data) {
            UIUtils.showToastSafe("删除成功");
            // A full refresh reloads the topic's comment count and page 1 of comments, dropping
            // any later pages already loaded.
            refresh();
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }
}
