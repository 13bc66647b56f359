/*
 * Upload result with a single photo string and a list that starts empty.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class AddImageData {
    public String photo;
    public ArrayList<String> photolist = new ArrayList<>();
}
