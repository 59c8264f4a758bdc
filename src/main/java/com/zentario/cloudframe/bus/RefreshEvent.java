/*
 * Event with an optional from string; the no-argument constructor leaves it null.
 */
package com.zentario.cloudframe.bus;

public class RefreshEvent
{
     public String from;
     public RefreshEvent()
     {

     }
     public RefreshEvent(String from)
     {
          this.from = from;
     }
}
