/*
 * Lets the user pick stars of one band and hands the picks back to the caller as two index-aligned
 * lists, one of ids and one of second values. The caller builds the launch intent with the static
 * factories, passing the current picks, the band id and a VS flag. onCreate reads these back,
 * fetches the band's stars and binds them to a list whose row taps edit the picks. In VS mode one
 * slot is replaced on each tap. Otherwise up to MESSAGE_MAX ids are toggled on and off. The back
 * button returns both lists with RESULT_OK.
 */
package com.pelvano.fans.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Star;
import com.pelvano.fans.model.vo.StarsListResult;
import com.pelvano.fans.ui.adapter.StarListAdapter;

import java.util.ArrayList;

/**
 * Lets the user choose stars of a band
 */
public class BandStarActivity extends Activity {

    private static final String TAG = BandStarActivity.class.getSimpleName();

    private static final String SELECT = "select"; //select type
    private static final String BAND = "band";//what band should select
    private static final String TYPE = "vs";//vs type
    /**
     * Used as the extra key both in the launch intent and in the result intent.
     */
    private static final String SELECTED = "selected";
    private static final String AVATAR = "avatar";

    /**
     * Cap on picks in non-VS mode only; VS mode holds a single pick.
     */
    private static final int MESSAGE_MAX = 5;

    private String mBandId;
    private boolean mVSType;
    /**
     * Filled from the band fetch and shared by reference with the adapter.
     */
    private ArrayList<Star> mStarList = new ArrayList<Star>();
    /**
     * Replaced in onCreate by the caller's list, so earlier picks start selected; mAvatars must
     * stay index-aligned with it.
     */
    private ArrayList<String> mSelected = new ArrayList<String>();
    private ArrayList<String> mAvatars = new ArrayList<String>();
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_library);
        ((TextView) findViewById(R.id.title)).setText("明星库");
        View backBtn = findViewById(R.id.back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries the lists as edited so far, including the caller's original
                // picks.
                Intent intent = new Intent();
                intent.putStringArrayListExtra(SELECTED, mSelected);
                intent.putStringArrayListExtra(AVATAR, mAvatars);
                BandStarActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The mode, band and picks must be read before the request, because the item click handler
        // below depends on them.
        mVSType = getVSType(getIntent());
        mBandId = getBandId(getIntent());
        mSelected = getSelected(getIntent());
        mAvatars = getSelectAvatar(getIntent());
        ((ScrollView) findViewById(R.id.star_index)).setVisibility(View.GONE);
        mListView = (ListView) findViewById(R.id.star_list);
        NetworkRequest.getBandStar(mBandId, new IHttpRequest.IHttpRequestCallBack<StarsListResult>() {
            @Override
            public void onSuccess(HttpRequestManager<StarsListResult> httpRequestManager) {
                Logger.d(TAG, "getStarsLibrary onSuccess : " + httpRequestManager.getDataString());
                StarsListResult result = httpRequestManager.getDataObject();
                // Rows and the click handler are only set up when the status is "success" and data
                // is non-null; otherwise the list stays empty.
                if (result != null && result.status.equals("success") && result.data != null) {
                    ArrayList<Star> starList = result.data;
                    for (Star s : starList) {
                        mStarList.add(s);
                    }
                    // The adapter gets the same mSelected instance, so edits made in the click
                    // handler show after notifyDataSetChanged.
                    final StarListAdapter adapter = new StarListAdapter(BandStarActivity.this, mStarList, mSelected);
                    mListView.setAdapter(adapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Star item = adapter.getItem(position);
                            ImageButton selected = (ImageButton) view.findViewById(R.id.right_button);
                            // VS mode keeps one slot: the first tap adds, and later taps overwrite
                            // index 0. For example, tapping A then B leaves mSelected as [B].
                            if (mVSType) {
                                if (mSelected.size() == 0) {
                                    mSelected.add(item.id);
                                    mAvatars.add(item.avatar);
                                } else {
                                    mSelected.set(0, item.id);
                                    mAvatars.set(0, item.avatar);
                                }
                                selected.setImageResource(R.drawable.selected_icon);
                            } else if (mSelected.size() >= MESSAGE_MAX && mSelected.indexOf(item.id) == -1) {
                                Toast.makeText(BandStarActivity.this, "最多选择5位明星", Toast.LENGTH_SHORT).show();
                            } else {
                                if (mSelected.indexOf(item.id) == -1) {
                                    mSelected.add(item.id);
                                    mAvatars.add(item.name);
                                    selected.setImageResource(R.drawable.selected_icon);
                                } else {
                                    // Both lists are removed at the same index to keep ids and
                                    // their paired values aligned.
                                    int index = mSelected.indexOf(item.id);
                                    mSelected.remove(index);
                                    mAvatars.remove(index);
                                    // Resource 0 clears the mark image from the row's button.
                                    selected.setImageResource(0);
                                }
                            }
                            // Redraws every row so marks follow mSelected, for example the row
                            // that lost the VS slot.
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            }

            @Override
            public void onFailed(String errorMEssage) {
                Logger.d(TAG, errorMEssage);
            }
        });
    }

    /**
     * Builds a multi-select (non-VS) launch intent; getMessgaeIntent builds the same intent.
     */
    public static Intent getMessageIntent(Context context, ArrayList<String> selectedId, ArrayList<String> avatars, String bandId) {
        return getIntent(context, selectedId, avatars, bandId, false);
    }

    public static Intent getMessgaeIntent(Context context, ArrayList<String> selectedId, ArrayList<String> avatars, String bandId) {
        return getIntent(context, selectedId, avatars, bandId, false);
    }

    public static Intent getVSInent(Context context, ArrayList<String> selectedId, ArrayList<String> avatars, String bandId) {
        return getIntent(context, selectedId, avatars, bandId, true);
    }

    /**
     * Packs the picks, band id and mode under the keys that getSelected, getSelectAvatar,
     * getBandId and getVSType read back.
     */
    public static Intent getIntent(Context context, ArrayList<String> selectedId, ArrayList<String> avatars, String bandId, boolean isVS) {
        Intent intent = new Intent(context, BandStarActivity.class);
        intent.putStringArrayListExtra(SELECTED, selectedId);
        intent.putStringArrayListExtra(AVATAR, avatars);
        intent.putExtra(BAND, bandId);
        intent.putExtra(TYPE, isVS);
        return intent;
    }

    public String getBandId(Intent intent) {
        String bandId = intent.getStringExtra(BAND);
        // With no band extra, the fetch uses "0".
        if (bandId == null)
            bandId = "0";
        return bandId;
    }

    public boolean getVSType(Intent intent) {
        // Without the extra, the screen runs in multi-select mode.
        return intent.getBooleanExtra(TYPE, false);
    }

    public ArrayList<String> getSelected(Intent intent) {
        return intent.getStringArrayListExtra(SELECTED);
    }

    public ArrayList<String> getSelectAvatar(Intent intent) {
        return intent.getStringArrayListExtra(AVATAR);
    }

}
