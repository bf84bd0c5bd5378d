/*
 * Reply wrapper whose data field carries a list of Comment objects.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
 * 评论列表请求返回对象
 */
public class AllCommentsResult {
    public String status;
    public int code;
    public ArrayList<Comment> data;
}
