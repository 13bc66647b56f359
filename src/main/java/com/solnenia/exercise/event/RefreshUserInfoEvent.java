/*
 * Marker class with no fields; its type alone requests refreshed user info.
 */
package com.solnenia.exercise.event;

public class RefreshUserInfoEvent {
}
