/*
 * Collects a post made of a title, optional content, gallery photos (at most nine) and one or more
 * selected stars, then hands it to NetworkRequest.postMessage and closes. Photos come back from
 * the system picker through onActivityResult, which turns each returned content URI into a file
 * path and appends it to mImageList. The grid's ImageAdapter is built over that list and is
 * notified after each add. Star choices come from StarLibraryActivity, which is given the current
 * ids and names and returns replacement lists under SELECTED and AVATAR. Publishing checks title,
 * photos and stars in that order and reports only the first one missing.
 */
package com.pelvano.fans.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.adapter.star.ImageAdapter;
import com.pelvano.fans.widget.MyGridView;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

public class ReleaseMessageActivity extends Activity {
    private static final String TAG = ReleaseMessageActivity.class.getSimpleName();

    /**
     * Extra keys under which onActivityResult reads back the id list and the name list returned by
     * StarLibraryActivity.
     */
    private static final String SELECTED = "selected";
    private static final String AVATAR = "avatar";

    /**
     * Request codes tell the two kinds of result apart in onActivityResult; any successful result
     * whose code is not REQUEST_FOR_STAR is handled as a photo pick.
     */
    private static final int REQUEST_FOR_STAR = 1;
    private static final int REQUEST_FOR_PHOTO = 2;
    private static final int MAX_PHOTO = 9;

    private TextView mTitle;
    private Button mRightButton;
    private EditText mMessageTitle, mMessageContent;
    private Button mClearButton;
    private MyGridView mGridView;
    private Button mAddImageButton;
    private View mAddStarButton;
    private TextView mStarList;

    private ImageAdapter mAdapter;
    /**
     * mSelected holds star ids, mStarNames the names shown in mStarList, and mImageList the picked
     * photo file paths in pick order.
     */
    private ArrayList<String> mSelected = new ArrayList<String>();
    private ArrayList<String> mStarNames = new ArrayList<String>();
    private ArrayList<String> mImageList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.release_message);

        mTitle = (TextView) findViewById(R.id.title);
        mRightButton = (Button) findViewById(R.id.right_button);
        mRightButton.setText("发表");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order (title, then photos, then stars), so with everything
                // empty only the title message appears.
                if (mMessageTitle.getText().toString().length() == 0) {
                    Toast.makeText(ReleaseMessageActivity.this, "标题不能为空", Toast.LENGTH_SHORT).show();
                } else if (mImageList.size() == 0) {
                    Toast.makeText(ReleaseMessageActivity.this, "尚未添加照片", Toast.LENGTH_SHORT).show();
                } else if (mSelected.size() == 0) {
                    Toast.makeText(ReleaseMessageActivity.this, "尚未选择归属明星", Toast.LENGTH_SHORT).show();
                } else {
                    Logger.d(TAG, "onPostMessage...");
                    // No callback is passed, and the activity finishes right after the call
                    // without waiting for any outcome of the post.
                    NetworkRequest.postMessage(mMessageTitle.getText().toString(), mMessageContent.getText().toString(),
                            mSelected, mImageList);
                    ReleaseMessageActivity.this.finish();
                }

            }
        });
        mTitle.setText("发布动态");

        View sBackBtn = findViewById(R.id.back_button);
        sBackBtn.setVisibility(View.VISIBLE);
        sBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.clickBack(TAG);
            }
        });

        mMessageTitle = (EditText) findViewById(R.id.message_title);
        mMessageContent = (EditText) findViewById(R.id.message_content);

        mClearButton = (Button) findViewById(R.id.clear_title_button);
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageTitle.setText("");
            }
        });

        mGridView = (MyGridView) findViewById(R.id.grid_view);
        // The adapter gets mImageList itself, which is why a notifyDataSetChanged after each add
        // is enough to refresh the grid.
        mAdapter = new ImageAdapter(this, mImageList);
        mGridView.setAdapter(mAdapter);

        mAddImageButton = (Button) findViewById(R.id.add_image_button);
        mAddImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An equality test is enough because each picker result adds at most one path, so
                // the count goes 8, 9 and then stops here.
                if (mImageList.size() == MAX_PHOTO) {
                    Toast.makeText(ReleaseMessageActivity.this, "最多只可选择9张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // ACTION_PICK on the external images collection lets the user choose one
                    // image; the URI comes back in onActivityResult under REQUEST_FOR_PHOTO.
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, REQUEST_FOR_PHOTO);

                }
            }
        });

        mStarList = (TextView) findViewById(R.id.stars_list);
        mAddStarButton = findViewById(R.id.add_star_button);
        mAddStarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "hit the button.");
                // The current ids and names go to the library screen so the new choice starts from
                // the existing selection.
                Intent i = StarLibraryActivity.getMessageIntent(ReleaseMessageActivity.this, mSelected, mStarNames);
                startActivityForResult(i, REQUEST_FOR_STAR);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_FOR_STAR) {
                // Both lists are replaced wholesale by what the library returns rather than merged
                // with the old ones.
                mSelected = data.getStringArrayListExtra(SELECTED);
                mStarNames = data.getStringArrayListExtra(AVATAR);
                Logger.d(TAG, "mSelected = " + mSelected);
                Logger.d(TAG, "mStarNames = " + mStarNames);
                // Joins the names with commas, e.g. ["A","B","C"] gives "A,B,C"; with an empty
                // list the label keeps its previous text.
                if (mStarNames.size() > 0) {
                    String names = mStarNames.get(0);
                    for (int i=1; i<mStarNames.size(); i++) {
                        names = names + "," + mStarNames.get(i);
                    }
                    mStarList.setText(names);
                }
            } else {
                Logger.d(TAG, "selected photo back.");
                Uri selectedImage = data.getData();
                // Asks the provider only for the DATA column, which holds the image's file path.
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                // With no cursor the method returns early and the grid is not refreshed.
                if (cursor == null) {
                    return;
                }
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // getColumnIndex returns -1 if the column is absent; then nothing is added,
                    // but the cursor is still closed below.
                    if (columnIndex >= 0) {
                        mImageList.add(cursor.getString(columnIndex));
                        Logger.d(TAG, mImageList.get(mImageList.size()-1));
                    }
                }
                cursor.close();
                mAdapter.notifyDataSetChanged();
            }
        }

    }


}
