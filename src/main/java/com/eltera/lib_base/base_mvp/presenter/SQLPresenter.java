package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;

/**
 * 清除缓存: empties the response cache of BaseNetDBModel.
 */
public class SQLPresenter {
    /**
     * Deletes every row of the shared url-to-reply table, whichever model stored it.
     */
    public void clear() {
        BaseNetDBModel.clearCache();
    }
}
