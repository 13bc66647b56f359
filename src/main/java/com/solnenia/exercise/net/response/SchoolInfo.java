/*
 * School id, title and head_img, nested in each news item.
 */
package com.solnenia.exercise.net.response;

public class SchoolInfo {
    public int id;
    public String title;
    public String head_img;
}
