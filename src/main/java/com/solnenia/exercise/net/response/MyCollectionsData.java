/*
 * Collected questions as TestCollectData, in a list initialized empty rather than null.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class MyCollectionsData {
    public ArrayList<TestCollectData> list = new ArrayList<>();


}
