/*
 * Holds a name, version, URL and description, all as plain strings.
 */
package com.zentario.cloudframe.model;

import java.io.Serializable;

public class UpdateModel implements Serializable {
    public String name;
    public String version;
    public String url;
    public String description;
}
