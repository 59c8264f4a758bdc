package com.zentario.mobile;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the CRM stand-in (stubs/crm-server) in this process on a free port of 127.0.0.1, with a fresh data
 * folder seeded from stubs/crm-server/data, and points the app's own server setting (settingurl/SETTINGURL)
 * at it, as the server-setting screen does.
 */
public final class CrmStandIn {

    public static final String USER = "demo";
    public static final String PASSWORD = "demo1234";

    private CrmStandIn() {
    }

    public static String start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String data = Files.createTempDirectory("crm-data").toString();
        crmstub.Main.main(new String[]{"--port", String.valueOf(port), "--data", data, "--seed", "stubs/crm-server/data"});
        String url = "http://127.0.0.1:" + port;
        RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).edit()
                .putString("SETTINGURL", url).commit();
        return url;
    }

    /** Runs the main looper until the condition holds (the server has answered) or ten seconds pass. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
