/*
 * Marker class with no fields; its type alone signals an expired token.
 */
package com.solnenia.exercise.event;

public class TokenExpireEvent {
}
