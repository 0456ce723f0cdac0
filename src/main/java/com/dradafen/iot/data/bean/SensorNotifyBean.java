/*
 * Plain public fields filled by the caller; the value stays as reported text.
 */
package com.dradafen.iot.data.bean;

/**
 * A sensor report of the current home: the sensor, the attribute it reports and the value.
 */
public class SensorNotifyBean {
    public int did;
    public String attr;
    public String value;
}
