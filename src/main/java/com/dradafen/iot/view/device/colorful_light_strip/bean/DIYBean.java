package com.dradafen.iot.view.device.colorful_light_strip.bean;

/**
 * A DIY effect as read back from the strip (getColorfulLightDIYScene).
 */
public class DIYBean extends DIYSceneBean {
}
