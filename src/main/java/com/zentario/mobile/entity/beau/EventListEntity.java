/*
 * Wraps a list of NewEventEntity items in a single data field.
 */
package com.zentario.mobile.entity.beau;

import java.util.List;

public class EventListEntity {
    public List<NewEventEntity> data;


}
