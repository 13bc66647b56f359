/*
 * Wraps one int, counts, and has no other fields.
 */
package com.solnenia.exercise.net.response;

public class MessageCountsData {
    public int counts;
}
