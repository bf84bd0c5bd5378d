/*
 * Serializable plain data holder for one selectable label: an id and title (set together by the
 * two-argument constructor), a checked flag, a type string, and three int resource ids for the
 * background and the left and right drawables. Getters and setters read and write the fields
 * directly with no checks. With the no-argument constructor, every int starts at 0, the flag at
 * false and both strings at null.
 */
package com.pelvano.fans.widget.labelreplace;

import java.io.Serializable;

/**
 * 标签
 *
 */
public class Tag implements Serializable {
    /**
     * Fixed serialization version; changing it makes Tag instances serialized earlier fail to
     * deserialize.
     */
    private static final long     serialVersionUID = 2684657309332033242L;
    /**
     * Resource ids are plain ints, so 0 stands for "never set" unless a setter stores something
     * else.
     */
    private              int      backgroundResId;
    private              boolean  isChecked;
    private              int      leftDrawableResId;
    private              int id;
    private              int      rightDrawableResId;
    private              String   title;
    private              String   type;

    public Tag() {

    }

    /**
     * Leaves the resource ids at 0, isChecked false and type null.
     */
    public Tag(int nID, String paramString) {
        this.id = nID;
        this.title = paramString;
    }


    public int getBackgroundResId() {
        return this.backgroundResId;
    }

    public int getId() {
        return this.id;
    }

    public int getLeftDrawableResId() {
        return this.leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return this.rightDrawableResId;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setBackgroundResId(int paramInt) {
        this.backgroundResId = paramInt;
    }

    public void setChecked(boolean paramBoolean) {
        this.isChecked = paramBoolean;
    }

    public void setId(int paramInt) {
        this.id = paramInt;
    }

    public void setLeftDrawableResId(int paramInt) {
        this.leftDrawableResId = paramInt;
    }

    public void setRightDrawableResId(int paramInt) {
        this.rightDrawableResId = paramInt;
    }

    public void setTitle(String paramString) {
        this.title = paramString;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
