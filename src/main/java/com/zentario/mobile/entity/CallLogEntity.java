/*
 * Immutable-looking but fully public call record. The constructor fills every field at once from
 * seven arguments.
 */
package com.zentario.mobile.entity;

public class CallLogEntity {

    public String id;
    public String name;
    public String number;
    public String date;
    public String duration;
    public int type;
    public int match;

    /**
     * Parameters map to fields in a different order from the field declarations. callId comes last
     * but is stored into id.
     */
    public CallLogEntity(String telName, String phoneNumber, String callTime, String callDuration, int callType, int matchCount, String callId){
        name = telName;
        number = phoneNumber;
        date = callTime;
        duration = callDuration;
        type = callType;
        match = matchCount;
        id = callId;
    }
}
