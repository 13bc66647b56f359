/*
 * A TestData question extended with exam_record_id and exam_id, and also Serializable.
 */
package com.solnenia.exercise.net.response;

import java.io.Serializable;

public class TestCollectData extends TestData implements Serializable {
    public int exam_record_id;
    public int exam_id;

}
