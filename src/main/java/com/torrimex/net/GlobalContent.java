/*
 * Holds the fixed endpoint address that network code reads statically.
 */
package com.torrimex.net;

public class GlobalContent {
    public static final String SERVER_URL_NAME = "http://test.dev.crmvendor.example/distributor.action";
}
