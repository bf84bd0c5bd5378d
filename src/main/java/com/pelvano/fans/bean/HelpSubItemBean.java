/*
 * Plain mutable holder for one help entry. It extends nothing and has setters for both fields, so
 * callers build and fill it themselves.
 */
package com.pelvano.fans.bean;

/**
 * One question and answer of the help page.
 */
public class HelpSubItemBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
