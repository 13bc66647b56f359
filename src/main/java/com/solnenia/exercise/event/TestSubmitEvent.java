package com.solnenia.exercise.event;

/**
 * Asks the test screen to submit; needSure asks the user to confirm first.
 */
public class TestSubmitEvent {
    public boolean needSure;
}
