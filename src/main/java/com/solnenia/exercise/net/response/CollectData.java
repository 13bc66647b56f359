package com.solnenia.exercise.net.response;

/**
 * Result of the collect call; the status value says which way it went.
 */
public class CollectData {
    //状态 1 收藏成功 0 取消收藏成功
    public int status;
}
