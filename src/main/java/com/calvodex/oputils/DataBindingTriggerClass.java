/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvodex.oputils;

public class DataBindingTriggerClass {
}
