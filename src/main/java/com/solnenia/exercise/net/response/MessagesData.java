/*
 * Message list. Each MessageInfo starts with fixed non-null values, and status defaults to 1, the
 * read state.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class MessagesData {

    public static class MessageInfo {
        public String id = "!23";
        public String title = "12312";
        public long timeline = 0;
        public String content = "333333";
        public int status = 1; //1 已读  0未读
    }

    public ArrayList<MessageInfo> list;
}
