/*
 * Plain public fields; id starts at 0 and name at null.
 */
package com.dradafen.iot.data.bean;

/**
 * The content of a member or automation-timer notice: the id and name of what changed.
 */
public class NotifyBean {
    public long id;
    public String name;
}
