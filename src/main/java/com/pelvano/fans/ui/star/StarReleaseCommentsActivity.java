/*
 * Lets the user write a comment on a topic and submit it. init reads the user and topic ids from
 * the intent and hides the submit button. A text watcher keeps the trimmed text in mContent and
 * shows the button only while that text is non-empty. Submitting sends the user, topic and text to
 * a presenter, whose result reaches the inner CommentTopicRequest. On success, that callback posts
 * a CommentTopicEvent, hides the keyboard and closes the screen.
 */
package com.pelvano.fans.ui.star;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.eventbus.CommentTopicEvent;
import com.pelvano.fans.mvp.presenter.star.CommentTopicPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:星吧评论动态
 */
public class StarReleaseCommentsActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.layout_title_left)
    ImageView mleLeftTV;
    @Bind(R.id.layout_title_right)
    TextView mRight;
    @Bind(R.id.comment_topic_content)
    EditText mContentET;

    /**
     * Trimmed text from the latest edit. Only the watcher sets it, so it stays null until the user
     * types.
     */
    private String mContent;
    private String mUserid;
    private String mTopicId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_star_release_comments);
    }

    @Override
    public void init() {
        mTitleTV.setText(getResources().getString(R.string.reply_comment));
        mRight.setText(getResources().getString(R.string.submit));
        mRight.setVisibility(View.INVISIBLE);
        // getStringExtra returns null for a missing key, so either id can be null when it is sent
        // on submit.
        if (null != getIntent()) {
            mUserid = getIntent().getStringExtra("intent_user_id");
            mTopicId = getIntent().getStringExtra("intent_topic_id");
        }
    }

    @Override
    public void initEvent() {
        mContentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes text of only spaces, such as "  ", count as empty, which keeps
                // submit hidden and unclickable.
                mContent = s.toString().trim();
                if (!TextUtils.isEmpty(mContent)) {
                    mRight.setVisibility(View.VISIBLE);
                    mRight.setClickable(true);
                } else {
                    mRight.setVisibility(View.INVISIBLE);
                    mRight.setClickable(false);
                }
            }
        });
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                this.finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // Each tap creates a new presenter with a fresh callback. The first argument, 1,
                // arrives as the page in showData, which ignores it.
                CommentTopicPresenter releasePresenter = new CommentTopicPresenter(new CommentTopicRequest());
                releasePresenter.receiveData(1, mUserid, mTopicId, mContent);
                break;
        }
    }

    /**
     * Describe:请求回调
     */
    class CommentTopicRequest implements UniversalView<Boolean> {
        @Override
        public void showData(int page, Boolean data) {
            // A false result does nothing, so the screen stays open with the text still in place.
            // Errors go to the base class through showError.
            if (data) {
                EventBus.getDefault().post(new CommentTopicEvent());
                SoftKeyBoardUtil.hideTheKeyBorad(mContentET);
                finishAndAnimation();
            }
        }

        @Override
        public void showError(String msg) {
            netRequestError(msg, false);
        }
    }


}
