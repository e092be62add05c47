/*
 * Declares an empty model class with no fields or methods.
 */
package com.norrerix.daiyu.model;

public class aa {


}
