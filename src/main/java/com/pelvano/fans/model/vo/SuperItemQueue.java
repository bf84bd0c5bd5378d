/*
 * Pairs a concurrent, unbounded FIFO queue of SuperConsumeStar entries with one gif string.
 */
package com.pelvano.fans.model.vo;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 超鱼道具队列
 */
public class SuperItemQueue {
    public ConcurrentLinkedQueue<SuperConsumeStar> queue = new ConcurrentLinkedQueue<SuperConsumeStar>();
    public String gif;
}
