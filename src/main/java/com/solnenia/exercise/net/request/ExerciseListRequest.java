package com.solnenia.exercise.net.request;

/**
 * Sends type, page and page_size 12, exactly as NewsRequest does.
 */
public class ExerciseListRequest extends NewsRequest {
}
