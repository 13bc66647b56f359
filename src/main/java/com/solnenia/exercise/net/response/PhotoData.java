/*
 * Result of ImagePresenter.uploadPhoto, carrying one string field, res.
 */
package com.solnenia.exercise.net.response;

public class PhotoData {
    public String res;
}
