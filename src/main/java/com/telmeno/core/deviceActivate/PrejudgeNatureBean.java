/*
 * Holds one flag from the server's prejudgement; it stays false until the setter runs.
 */
package com.telmeno.core.deviceActivate;

/** The server's judgement of whether the device's user came to the app by themselves (a natural user). */
public class PrejudgeNatureBean {

    private boolean natureUser;

    public boolean isNatureUser() {
        return natureUser;
    }

    public void setNatureUser(boolean natureUser) {
        this.natureUser = natureUser;
    }
}
