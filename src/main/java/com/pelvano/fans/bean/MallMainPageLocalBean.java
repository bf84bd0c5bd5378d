/*
 * Immutable pairing of a section title with its product list, both set once by the constructor. It
 * extends nothing and is built by callers.
 */
package com.pelvano.fans.bean;

import java.util.List;

/**
 * One section of the mall home page: its type title and its products.
 */
public class MallMainPageLocalBean {

    private String title;
    private List<MallMainpageBean.DataBean.ProductItemBean> data;

    /**
     * Stores the given list reference as it is, so later changes the caller makes to that list
     * show through getData.
     */
    public MallMainPageLocalBean(String title, List<MallMainpageBean.DataBean.ProductItemBean> data) {
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public List<MallMainpageBean.DataBean.ProductItemBean> getData() {
        return data;
    }
}
