/*
 * A plain row holding a level string and a jingyan string. Unlike the replies, it has setters and
 * no BaseBean parent, so code can build rows itself.
 */
package com.pelvano.fans.bean;

/**
 * One row of the level table.
 */
public class PersonalLevelBean {

    private String level;
    private String jingyan;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getJingyan() {
        return jingyan;
    }

    public void setJingyan(String jingyan) {
        this.jingyan = jingyan;
    }
}
