/*
 * Event pairing two strings, title and num; the no-argument constructor leaves both null.
 */
package com.zentario.cloudframe.bus;

public class RefreshNumEvent
{
     public String title;
     public String num;
     public RefreshNumEvent()
     {

     }
     public RefreshNumEvent(String title, String num)
     {
          this.title = title;
          this.num = num;
     }
}
