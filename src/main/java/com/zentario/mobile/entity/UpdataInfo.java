/*
 * Holds a name, version, description and url as strings with plain getters and setters.
 */
package com.zentario.mobile.entity;

public class UpdataInfo {
    private String name;
    /**
     * version is text, so comparing two versions with String.compareTo orders them by characters:
     * "1.10" sorts before "1.9".
     */
    private String version;
    private String description;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
