/*
 * Holds the reply to a game-account login: a device id, a token, an int adult flag and a float
 * limit on play hours. The getters and setters do no checks, and toString prints every field
 * except the adult flag.
 */
package com.telmeno.core.net.decode;

import androidx.annotation.NonNull;

import unnamed.StringHelper;

public class GameAccountLoginResponse {

    private float juvenilesPlayGameMaxHour;
    private int isAdult;
    private String deviceId;
    private String token;


    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Only a stored 1 reads as true. The value 0, which an unset field also holds, reads as false,
     * and so do 2 and negative values.
     */
    public boolean getIsAdult() {
        return isAdult == 1;
    }

    public float getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }


    public void setJuvenilesPlayGameMaxHour(float juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    @NonNull
    public String toString() {
        // The simple class name, deviceId, the hour limit and token are joined, with a
        // StringHelper.translate result between each pair. A null field prints as "null", so the
        // result is never null.
        return GameAccountLoginResponse.class.getSimpleName() + StringHelper.translate("") + deviceId + StringHelper.translate("")
                + juvenilesPlayGameMaxHour + StringHelper.translate("")  + token;
    }
}
