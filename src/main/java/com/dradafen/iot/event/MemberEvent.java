/*
 * No fields of its own; the payload comes through setData.
 */
package com.dradafen.iot.event;

/**
 * Home member changes: 6 added, 3 changed (data = NotifyBean), 5 removed (data = member id).
 */
public class MemberEvent extends BaseEvent {
    public MemberEvent(int type) {
        super(type);
    }
}
