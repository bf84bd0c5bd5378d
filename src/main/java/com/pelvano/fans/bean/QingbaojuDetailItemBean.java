/*
 * Holds one detail item that extends the shared base item with a list of nested child entries, a
 * reply flag and a list of image strings; each ChildrenBean reuses the same base type and adds two
 * user references and an ask id. Data goes in only through the setters and comes out through the
 * getters, with no logic in between.
 */
package com.pelvano.fans.bean;

import java.util.ArrayList;
import java.util.List;

public class QingbaojuDetailItemBean extends QingbaojuDetailBaseItemBean {

    private List<ChildrenBean> children;
    private boolean is_reply;
    /**
     * Starts as an empty list, so getImages returns non-null until setImages is handed null;
     * children has no default and stays null until set.
     */
    private ArrayList<String> images = new ArrayList<>();

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public boolean is_reply() {
        return is_reply;
    }

    public void setIs_reply(boolean is_reply) {
        this.is_reply = is_reply;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public static class ChildrenBean extends QingbaojuDetailBaseItemBean {

        private QingbaojuUserBean master;
        private QingbaojuUserBean replier;
        private String ask_id = "";

        public QingbaojuUserBean getMaster() {
            return master;
        }

        public void setMaster(QingbaojuUserBean master) {
            this.master = master;
        }

        public QingbaojuUserBean getReplier() {
            return replier;
        }

        public void setReplier(QingbaojuUserBean replier) {
            this.replier = replier;
        }

        public String getAsk_id() {
            return ask_id;
        }

        public void setAsk_id(String ask_id) {
            this.ask_id = ask_id;
        }
    }
}
