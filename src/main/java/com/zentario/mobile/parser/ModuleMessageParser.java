/*
 * Maps each Module to a ModuleMessage, in list order. Each message holds the module's label, a URL
 * built from UrlTools, and an icon name made of "menu" plus an index.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.Module;
import com.zentario.mobile.entity.ModuleMessage;
import com.zentario.mobile.util.UrlTools;

import java.util.ArrayList;
import java.util.List;

public class ModuleMessageParser {

    public static List<ModuleMessage> getModuleMessages(List<Module> modules) {
        List<ModuleMessage> moduleMessages = new ArrayList<ModuleMessage>();
        for (int i = 0; i < modules.size(); i++) {
            String label = modules.get(i).getLabel();
            String iamgid = "";
            iamgid = modules.get(i).getSeq();
            // The ZentaRio module always gets icon 3, whatever its seq says.
            if (label.equals("ZentaRio")) {
                iamgid = "3";
            } else if (iamgid == null) {
                // no icon index from the server: pick a random menu icon
                int id = (int) (Math.random() * 6);
                // id starts at 0..5, so this comparison is always false, but the post-increment
                // still runs and the index used ends up 1..6. For example, a random value of 0.5
                // gives id 3, which becomes 4 and the name "menu4".
                if (id++ == 9) {
                    id = (int) (Math.random() * 6);
                }
                iamgid = id + "";
            }
            // The fixed UrlTools.weixinUrl prefix is joined with whatever getModuleUrl returns for
            // this module's id and label.
            String url = UrlTools.weixinUrl + UrlTools.getModuleUrl(modules.get(i).getId(), modules.get(i).getLabel());
            moduleMessages.add(new ModuleMessage(label, url, "menu" + iamgid, 0));
        }
        return moduleMessages;
    }

}
