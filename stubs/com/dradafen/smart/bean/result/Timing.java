// Stand-in for the maker's SDK: a timing entry reported by OnTimingChangedListener.
package com.dradafen.smart.bean.result;

public class Timing {
}
