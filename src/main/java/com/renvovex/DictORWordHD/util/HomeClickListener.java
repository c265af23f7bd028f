/*
 * Single-method callback: implementers supply onclick, which takes no arguments and returns
 * nothing.
 */
package com.renvovex.DictORWordHD.util;

public interface HomeClickListener {
 public void onclick();
}
