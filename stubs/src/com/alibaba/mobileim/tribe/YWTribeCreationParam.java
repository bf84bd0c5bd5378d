package com.alibaba.mobileim.tribe;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for the Alibaba OpenIM SDK's YWTribeCreationParam (not served by any registry). */
public class YWTribeCreationParam {
    private final List<String> users = new ArrayList<>();
    private String tribeName;

    public void setTribeName(String tribeName) {
        this.tribeName = tribeName;
    }

    public String getTribeName() {
        return tribeName;
    }

    public void setNotice(String notice) {
    }

    public List<String> getUsers() {
        return users;
    }
}
