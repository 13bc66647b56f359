package com.solnenia.exercise.net.request;

/**
 * Sends page and page_size 12, exactly as MessagesRequest does.
 */
public class MyCollectionsRequest extends MessagesRequest {
}
