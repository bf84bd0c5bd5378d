/*
 * One row of a chat member list: type is the row kind, text and tribeId carry its data, and member
 * holds the tribe member object.
 */
package com.pelvano.fans.model.vo;

import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;

public class ChatMemberData {
    public int type;
    public String text;
    public long tribeId;
    public WXTribeMember member;

    public enum ChatMemberViewType {
        /**
         * Each constant maps to a fixed int through getValue, which is meant to match the int
         * stored in type; for example, Separator gives 2.
         */
        ChatName(0), ChatUser(1), Separator(2), Application(3);

        private ChatMemberViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        private int value;
    }
}
