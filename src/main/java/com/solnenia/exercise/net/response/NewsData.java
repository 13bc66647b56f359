/*
 * News list. Each item nests its school as a SchoolInfo and a photo string list that stays null
 * unless set.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class NewsData {
    public ArrayList<NewsSimpleData> list = new ArrayList<>();

    public static class NewsSimpleData{
        public int id;
        public int school_id;
        public String title;
        public String news_type_name;
        public long created_at;
        public SchoolInfo school_info;
        public ArrayList<String> photo;
    }
}
