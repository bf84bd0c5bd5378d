/*
 * Builds the screen from two intent extras: a fragment class name and its argument bundle. It
 * creates that fragment only on a fresh start.
 */
package com.pelvano.fans.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelvano.fans.R;
import com.pelvano.fans.utils.FragmentUtils;

/**
 * Hosts the one fragment that FragmentUtils.navigateToActivity names, with its arguments, in
 * fragment_layer's container.
 */
public class IMActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layer);
        // After a restart the fragment manager has already brought the fragment back.
        if (savedInstanceState == null) {
            // Fragment.instantiate creates the class by reflection through its no-argument
            // constructor, so the named class must have one or this throws.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(FragmentUtils.EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(FragmentUtils.EXTRA_ARGUMENTS));
            // commit is asynchronous, so the fragment is attached after onCreate returns, not
            // within this call.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
