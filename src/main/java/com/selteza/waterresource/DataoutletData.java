/*
 * Holds one stored outlet row and is filled through its setters. Only the state, package and
 * outlet ids can be read back, and those are all the list adapter shows.
 */
package com.selteza.waterresource;

/**
 * One row of LiteOutletData, as read by DatabaseHelper.getAllEntity().
 */
public class DataoutletData {
    private int id, stateId, projectId, packageId, outletId;
    /**
     * Coordinates stay strings, in the form PreferenceActivity saves them, for example "26.5".
     */
    private String latitude, longitude;

    public void setId(int id) {
        this.id = id;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setOutletId(int outletId) {
        this.outletId = outletId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getStateId() {
        return stateId;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getOutletId() {
        return outletId;
    }
}
