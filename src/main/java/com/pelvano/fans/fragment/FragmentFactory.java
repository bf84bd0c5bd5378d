package com.pelvano.fans.fragment;

import android.util.SparseArray;

import com.eltera.lib_base.base_ui.BaseMainFragment;

/**
 * 创建fragment：0-4 主页的五个tab，5 点券，6 余额，7 成员名单，8 入会申请
 */
public class FragmentFactory {
    private static final SparseArray<BaseMainFragment> mFragments = new SparseArray<>();

    public static BaseMainFragment createFragment(int position, boolean isCache) {
        return createFragment(position, isCache, "");
    }

    /**
     * isCache为true时，同一位置的fragment仍在界面上就直接返回它
     */
    public static BaseMainFragment createFragment(int position, boolean isCache, String content, Object... objects) {
        BaseMainFragment fragment = mFragments.get(position);
        if (isCache && fragment != null && fragment.isAdded()) {
            return fragment;
        }
        switch (position) {
            case 0:
                fragment = MainOfficialFragment.newInstance(content);
                break;
            case 1:
                fragment = MainOrganizationFragment.newInstance(content);
                break;
            case 2:
                fragment = MainHomepageFragment.newInstance(content);
                break;
            case 3:
                fragment = MainMsgFragment.newInstance(content);
                break;
            case 4:
                fragment = MainMineFragment.newInstance(content);
                break;
            case 5:
                fragment = WalletTicketFragment.newInstance(content, objects);
                break;
            case 6:
                fragment = WalletMoneyFragment.newInstance(content, objects);
                break;
            case 7:
                fragment = SociatyMemberListFragment.newInstance(content);
                break;
            case 8:
                fragment = SociatyMemberRequestFragment.newInstance(content);
                break;
            default:
                throw new IllegalArgumentException("no fragment at " + position);
        }
        if (isCache) {
            mFragments.put(position, fragment);
        }
        return fragment;
    }
}
