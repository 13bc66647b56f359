/*
 * News categories as id and title pairs, in a list initialized empty.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class NewsTypesData {

    public static class NewsTypesSimpleData{
        public int id;
        public String title;
    }

    public ArrayList<NewsTypesSimpleData> list = new ArrayList<>();
}
