/*
 * Holds one patch path string, set at construction and readable or replaceable through its getter
 * and setter.
 */
package com.calderex.main;

public class UpdateEvent {
    private String patch_path;

    public UpdateEvent(String patch_path) {
        this.patch_path = patch_path;
    }

    public String getPatch_path() {
        return patch_path;
    }

    public void setPatch_path(String patch_path) {
        this.patch_path = patch_path;
    }
}
