package com.solnenia.exercise.event;

/**
 * Asks the test screen to turn its page: to the next one, or to the question of this id and type.
 */
public class TestPageTrunEvent {
    public int id;
    public int type;
    public boolean isNextPage;
}
