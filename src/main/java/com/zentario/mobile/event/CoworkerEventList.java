/*
 * Declares one bus event whose payload is a list of CoworkerEntity; it adds no members.
 */
package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.CoworkerEntity;

import java.util.List;

public class CoworkerEventList {

    public static class CoworkerListEvent extends DataEvent<List<CoworkerEntity>>{}
}
