/*
 * Single-method callback that hands one string to whatever implements it.
 */
package com.welvafen.koreanvasa.utils.myinterface;

public interface PassValue {
    public void getValue(String value);
}
