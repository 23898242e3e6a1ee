package com.calvodex.tools.interfaces;

/**
 * Receives the value picked in a list, with its position.
 */
public interface Setfunctions {
    void Set(String value, int position);
}
