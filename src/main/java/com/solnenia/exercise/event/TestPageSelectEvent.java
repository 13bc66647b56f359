package com.solnenia.exercise.event;

/**
 * A question chosen on a report's answer grid: its id and question type.
 */
public class TestPageSelectEvent {
    public int id;
    public int type;
}
