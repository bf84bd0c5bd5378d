package com.pelvano.fans.bean;

/**
 * Reply of an official picture item: the same shape as an article's.
 */
public class OfficialPicDetailBean extends OfficialArticleDetailBean {
}
