/*
 * Hosts one main tab screen, chosen by the tab position in its arguments, inside a child fragment
 * container once the lazy view is created. The tab index and name are passed on to the chosen
 * child, and activity results are forwarded to all child fragments. The refresh methods reach the
 * message or special child only when that tab was built.
 */
package com.pelvano.fans.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baseproject.utils.logger.Logger;
import com.lanravio.library.fragment.LazyFragment;
import com.pelvano.fans.R;

import java.util.List;

/**
 * 根据tab位置加载对应的主Fragment
 */
public class LayerFragment extends LazyFragment {

	/**
	 * fragment container dom 元素的id
	 */
	public static final int FRAGMENT_CONTAINER_ID = R.id.fragment_container;
	private static final String TAG = LayerFragment.class.getSimpleName();
	
	private int tabIndex = 0;
	private String tabName;
	
	/**
	 * Set only when tabIndex is 0; stays null for other tabs, so RefreshMessageFragment must be
	 * called only on the tab-0 layer.
	 */
	private MessageFragment mMessageFragment;
	/**
	 * Set only when tabIndex is 1, which is the only case where RefreshSpecialFragment can reach a
	 * child.
	 */
	private SpecialFragment mSpecialFragment;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		
		setContentView(R.layout.fragment_layer);
		
		if (getArguments() != null) {
			tabIndex = getArguments().getInt("intent_tabPosition");
			tabName = getArguments().getString("intent_tabName");
		}
		Bundle bundle = new Bundle();
		Fragment fragment = null;
		// Indices 0 to 3 map to message, special, toplist and mine screens. Any other index gets a
		// MessageFragment without the message_tag, message_type or show_notification extras, and
		// it is not kept in mMessageFragment.
		switch (tabIndex) {
		case 0:
			mMessageFragment = new MessageFragment();
			fragment = mMessageFragment;
			bundle.putString("message_tag", "");
			bundle.putString("message_type", "");
			bundle.putBoolean("show_notification", true);
			break;
		case 1:
			mSpecialFragment = new SpecialFragment();
			fragment = mSpecialFragment;
			break;
		case 2:
			fragment = new ToplistFragment();
			break;
		case 3:
			fragment = new MineFragment();
			break;
		default:
			fragment = new MessageFragment();
			break;
		}
		
		// Every child receives the tab name and position, whichever branch created it.
		bundle.putString("intent_tabName", tabName);
		bundle.putInt("intent_tabPosition", tabIndex);
		fragment.setArguments(bundle);

		// The child fragment manager keeps the tab screen nested in this fragment's own container
		// rather than the activity's.
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.replace(FRAGMENT_CONTAINER_ID, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d(TAG, "onActivityResult。 requestCode = " + requestCode);
		// Results are passed to each non-null child so a nested screen that started an activity
		// can handle the reply.
		List<Fragment> fragmentList = getChildFragmentManager().getFragments();
		if (fragmentList != null) {
			for (Fragment fragment : fragmentList) {
				if (fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}

	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.d(TAG, "setUserVisibleHint...");
	}
	
	
	public void RefreshMessageFragment() {
		mMessageFragment.setRefresh();
	}
	
	public void RefreshSpecialFragment() {
		mSpecialFragment.setRefresh();
	}
}
