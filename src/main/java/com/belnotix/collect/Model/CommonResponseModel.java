/*
 * Holds the three fields that Gson fills from a server answer; a field absent from the JSON stays
 * null, so callers must expect null from any getter.
 */
package com.belnotix.collect.Model;

// The server's JSON answer, for success and error alike.
public class CommonResponseModel {
    private String message;
    private String id;
    private String advKey;

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getAdvKey() {
        return advKey;
    }
}
