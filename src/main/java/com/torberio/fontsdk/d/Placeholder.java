/*
 * Empty public class with no fields or methods.
 */
package com.torberio.fontsdk.d;

public class Placeholder {

}
