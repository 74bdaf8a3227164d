/*
 * Gson model for one connection entry with an id, a connection name, an icon path, a view_on_app
 * value and a description, all kept as the strings the JSON supplies. Each field maps to its JSON
 * key through @SerializedName and is marked @Expose.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConnectionPojo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("connection_name")
    @Expose
    private String connectionName;
    @SerializedName("icon_syspath")
    @Expose
    private String iconSyspath;
    /**
     * view_on_app is held as a string, so any check on it is a string comparison rather than a
     * boolean test.
     */
    @SerializedName("view_on_app")
    @Expose
    private String viewOnApp;
    @SerializedName("description")
    @Expose
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public String getIconSyspath() {
        return iconSyspath;
    }

    public void setIconSyspath(String iconSyspath) {
        this.iconSyspath = iconSyspath;
    }

    public String getViewOnApp() {
        return viewOnApp;
    }

    public void setViewOnApp(String viewOnApp) {
        this.viewOnApp = viewOnApp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
