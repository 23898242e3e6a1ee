/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.calvodex.oputils;

public class DataBindingInfo {

}
