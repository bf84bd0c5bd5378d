package com.pelvano.fans.bean;

/**
 * Reply of the official ad list: the same shape as the ads shown among the official feeds.
 */
public class AdBean extends OfficialAdvertiseBean {
}
