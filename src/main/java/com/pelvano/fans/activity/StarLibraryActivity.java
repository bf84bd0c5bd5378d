/*
 * Shows a library of stars grouped by first letter and lets the user pick from it, returning the
 * picks to the caller. The caller supplies the current picks through getMessageIntent or
 * getVSIntent as two parallel lists, ids and a second string per star, and onCreate reads them
 * before the star list is fetched. When the fetch succeeds the stars are bucketed into mStarTable
 * and onClick shows the first letter's bucket. Row taps edit the two lists in place, a band row
 * opens BandStarActivity whose result is merged back in onActivityResult, and the back button
 * returns the lists with RESULT_OK only when at least one star is picked.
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
import java.util.Hashtable;

public class StarLibraryActivity extends Activity {
	private static final String TAG = StarLibraryActivity.class.getSimpleName();
	private static final String TYPE = "vs";
	private static final int MESSAGE_MAX = 5;
	private static final int  REQUEST_CODE = 1;
	private static final String SELECTED = "selected";
	private static final String AVATAR = "avatar";
	
	/**
	 * Parallel to mAvatars: the entry at index i in each list belongs to the same star, so every
	 * add, set and remove below touches both lists at the same index.
	 */
	private ArrayList<String> mSelected = new ArrayList<String>();
	private ArrayList<String> mAvatars = new ArrayList<String>();
	private String mBandId;
	/**
	 * Buckets keyed by each star's first_letter, filled once in the fetch callback; onClick looks
	 * buckets up by the tapped view's tag.
	 */
	private Hashtable<String, ArrayList<Star>> mStarTable = new Hashtable<String, ArrayList<Star>>();
	private ArrayList<Star> mStarList;
	private ImageButton mPreSelected;
	private int mPrePosition = -1;
	private ListView mListView;
	private boolean mVSType;
	private int mSelectMax;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_library);
		Logger.d(TAG, "onCreate");
		TextView title = (TextView)findViewById(R.id.title);
		title.setText("明星库");
		View button = findViewById(R.id.back_button);
		button.setVisibility(View.VISIBLE);
		
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent intent = new Intent();
				 Logger.d(TAG, "mSelected.size = " + mSelected.size());
				 if (mSelected.size() > 0) {
					 intent.putStringArrayListExtra(SELECTED, mSelected);
					 intent.putStringArrayListExtra(AVATAR, mAvatars);
					 setResult(Activity.RESULT_OK, intent);
				 } else {
					 setResult(Activity.RESULT_CANCELED, intent);
				 }
				 StarLibraryActivity.this.finish();
			}
		});
		
		Intent intent = getIntent();
		// The launch intent's lists replace the empty initial ones, so a caller must put both
		// extras, as getIntent does.
		mSelected = intent.getStringArrayListExtra(SELECTED);
		mAvatars = intent.getStringArrayListExtra(AVATAR);
		mVSType = intent.getBooleanExtra(TYPE, false);
		mListView = (ListView)findViewById(R.id.star_list);
		NetworkRequest.getStarsLibrary(new IHttpRequest.IHttpRequestCallBack<StarsListResult>() {

			@Override
			public void onSuccess(HttpRequestManager<StarsListResult> httpRequest) {
				Logger.d(TAG, "getStarsLibrary onSuccess : " + httpRequest.getDataString());
				StarsListResult result = httpRequest.getDataObject();
				if (result != null && result.status.equals("success") && result.data != null) {
					// Group the stars by their first letter
					ArrayList<Star> stars = result.data;
					for (Star star : stars) {
						if (mStarTable.get(star.first_letter) == null) {
							mStarTable.put(star.first_letter, new ArrayList<Star>());
						}
						mStarTable.get(star.first_letter).add(star);
					} 
				}
				// The letter_a button is both the starting highlight and the first bucket shown;
				// onClick needs mPreSelected to be set before it runs.
				mPreSelected = (ImageButton)findViewById(R.id.letter_a);
				onClick(mPreSelected);
			}

			@Override
			public void onFailed(String errorMessage) {
				Logger.e(TAG, "fetch starLibrary failed");
				
			}

		});
	}
	
	/**
	 * Handles a letter button: it moves the highlight from the previous button to v, shows the
	 * bucket named by v's String tag, and binds a fresh item listener to that bucket's adapter.
	 */
	public void onClick(View v) {
		Logger.d(TAG, "onClick");
		mPreSelected.setSelected(false);
		v.setSelected(true);
		mPreSelected = (ImageButton)v;
		ArrayList<Star> stars = mStarTable.get((String)v.getTag());
		// The adapter gets mSelected itself, so later edits to the list followed by
		// notifyDataSetChanged redraw the picked marks.
		final StarListAdapter adapter = new StarListAdapter(this, stars, mSelected);
		mListView.setAdapter(adapter);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Star star = adapter.getItem(position);
				ImageButton rightButton = (ImageButton)view.findViewById(R.id.right_button);
				// A star with no band_id is treated as a band row and opens that band's members,
				// passing the current picks and mode along.
				if (star.band_id == null) {
					Logger.d(TAG, "hit at the Band item");
					Intent intent = BandStarActivity.getIntent(StarLibraryActivity.this, mSelected, mAvatars, star.id, mVSType);
					startActivityForResult(intent, REQUEST_CODE);
				} else {
					if (mVSType) {
						Logger.d(TAG, "select for vs");
						// VS mode keeps at most one pick: with [a] picked, tapping b gives [b].
						if (mSelected.size() == 0) {
							mSelected.add(star.id);
							mAvatars.add(star.avatar);
						} else {
							mSelected.set(0, star.id);
							mAvatars.set(0, star.avatar);
						}
						rightButton.setImageResource(R.drawable.selected_icon);
						rightButton.setVisibility(View.VISIBLE);
					} else {
						Logger.d(TAG, "select for message");
						// Message mode toggles the tapped star; an unpicked star is refused once
						// MESSAGE_MAX (5) are picked, and the early return skips the refresh.
						if (mSelected.indexOf(star.id) == -1) { 
							if (mSelected.size() == MESSAGE_MAX) {
								Toast.makeText(StarLibraryActivity.this, "最多选择5位明星", Toast.LENGTH_SHORT).show();
								return;
							}
							mSelected.add(star.id);
							mAvatars.add(star.name);
							rightButton.setImageResource(R.drawable.selected_icon);
							rightButton.setVisibility(View.VISIBLE);
						} else {
							rightButton.setVisibility(View.INVISIBLE);
							// The index is looked up once and used on both lists so they stay
							// aligned.
							int index = mSelected.indexOf(star.id);
							mSelected.remove(index);
							mAvatars.remove(index);
						}
					}
					
				}
				adapter.notifyDataSetChanged();
			}
			  
		});
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	  Logger.d(TAG, "requestCode = "+requestCode + " resultCode = " + resultCode);
		if (resultCode == Activity.RESULT_OK) {
			// Copied first: the lists sent back may be these same lists.
			ArrayList<String> selected = new ArrayList<String>(intent.getStringArrayListExtra(SELECTED));
			ArrayList<String> avatars = new ArrayList<String>(intent.getStringArrayListExtra(AVATAR));
			// Refilled in place rather than reassigned, so the list object held by the current
			// adapter is the one that changes.
			mSelected.clear();
			mSelected.addAll(selected);
			mAvatars.clear();
			mAvatars.addAll(avatars);
			Logger.d(TAG, "mSelected = " + mSelected.toString());
			if (mListView.getAdapter() != null) {
				((StarListAdapter) mListView.getAdapter()).notifyDataSetChanged();
			}
		}
	}
		
	
	public static Intent getMessageIntent(Context context, ArrayList<String> selected, ArrayList<String> avatars) {
		return getIntent(context, selected, avatars, false); 
	}
	
	public static Intent getVSIntent(Context context, ArrayList<String> selected, ArrayList<String> avatars) {
		return getIntent(context, selected, avatars, true); 
	}
	
	/**
	 * Shared by both public builders; isVS goes under TYPE and picks single-choice VS mode or up
	 * to five choices for a message.
	 */
	private static Intent getIntent(Context context, ArrayList<String> selected, ArrayList<String> avatars, boolean isVS) {
		Intent intent = new Intent(context, StarLibraryActivity.class);
		intent.putStringArrayListExtra(SELECTED, selected);
		intent.putStringArrayListExtra(AVATAR, avatars);
		intent.putExtra(TYPE, isVS);
		return intent;
	}

}
