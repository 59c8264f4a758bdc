/*
 * Response wrapper whose data carries isAutomaticScore, hotLevel, number and coldLevel, all as
 * Strings.
 */
package com.zentario.mobile.entity.beau;

public class GetColorEntity {

    public boolean result;

    public ColorSeting data;

    public String returnCode;

    public String returnInfo;

    public static class ColorSeting {

        public String isAutomaticScore;

        public String hotLevel;

        public String number;

        public String coldLevel;

    }


}
