// Stand-in for the maker's SDK: a preset scene of a light (number, label, value, optional state).
package com.dradafen.smart.manager.device.manifest.bean;

public class SceneBean {
    private int id;
    private String name;
    private int value;
    private SceneState sceneState;

    public SceneBean(int id, String name, int value, SceneState sceneState) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.sceneState = sceneState;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public int getValue() { return value; }
}
