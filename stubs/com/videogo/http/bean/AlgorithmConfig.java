// Stand-in for the camera SDK: a camera's detection sensitivity.
package com.videogo.http.bean;

public class AlgorithmConfig {
    /** Sensitivity level as text, e.g. "3". */
    private String value;

    public AlgorithmConfig(String value) {
        this.value = value;
    }

    public String getValue() { return value; }
}
