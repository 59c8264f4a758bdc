/*
 * Opens the app's main screen. One overload sends the caller's entry flag to the standard screen.
 * The other chooses from the current user and runtime state between a custom main page, the
 * standard screen and two MFA screens.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.activity.PromptUserActivity;
import com.zentario.mobile.view.activity.ValidationActivity;
import com.zentario.mobile.view.main.MainCustomActivity;
import com.zentario.mobile.view.main.MainUIActivity;

public class UIUtils {
    public static void enterMainUI(Context context, int fromType) {
        Intent intent = new Intent(context, MainUIActivity.class);
        // The same value is stored under two extra keys, "activity.from" and "froms".
        intent.putExtra("activity.from", fromType);
        intent.putExtra("froms", fromType);
        context.startActivity(intent);
    }

    public static void enterMainUI(Context context) {
        // An empty or null appMainPage selects the standard flow; any other value opens the custom
        // page.
        if (TextUtils.isEmpty(UserManager.getManager().getUser().appMainPage)) {
            boolean isUsingGotpFlag = RunTimeManager.getInstance().getIsUsingGotpFlag();
            boolean isBoundMfa = RunTimeManager.getInstance().getIsBoundMfa();
            //未开启MFA
            if (!isUsingGotpFlag) {
                Intent intent = new Intent(context, MainUIActivity.class);
                intent.putExtra("activity.from", 2);
                context.startActivity(intent);
            } else {
                if (isBoundMfa) {
                    context.startActivity(new Intent(context, ValidationActivity.class));
                } else {
                    context.startActivity(new Intent(context, PromptUserActivity.class));
                }
            }
        } else {
            Intent intent = new Intent(context, MainCustomActivity.class);
            // This screen receives its value under "from.type", not "activity.from".
            intent.putExtra("from.type", 2);
            context.startActivity(intent);
        }
    }
}
