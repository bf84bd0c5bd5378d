/*
 * Groups products into pairs: the data list holds DataBean rows, each carrying a left and a right
 * ProductsBean taken from ShopMallThemeBean.DataBean.
 */
package com.pelvano.fans.bean.shop_mall;

import java.util.ArrayList;

public class ShopMallProductsBean {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both slots start null and are set independently, so a row may hold only one product and
         * readers should check each side.
         */
        private ShopMallThemeBean.DataBean.ProductsBean adsLeft;
        private ShopMallThemeBean.DataBean.ProductsBean adsRight;

        public ShopMallThemeBean.DataBean.ProductsBean getAdsLeft() {
            return adsLeft;
        }

        public void setAdsLeft(ShopMallThemeBean.DataBean.ProductsBean adsLeft) {
            this.adsLeft = adsLeft;
        }

        public ShopMallThemeBean.DataBean.ProductsBean getAdsRight() {
            return adsRight;
        }

        public void setAdsRight(ShopMallThemeBean.DataBean.ProductsBean adsRight) {
            this.adsRight = adsRight;
        }
    }
}
