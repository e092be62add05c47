/*
 * Holds a shared image base URL, which is static but not final.
 */
package com.norrerix.daiyu.comm;

public class Constant {

public static  String IMAGE_URL="http://images.example/";
}
