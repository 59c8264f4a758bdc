/*
 * Parses vCard text line by line into a Vcard. Each line's prefix is matched against a fixed key
 * table, and the text after the colon is stored in the matching field. Lines that match no key are
 * ignored, and a repeated key overwrites the earlier value.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.Vcard;

public class VcfFileParser {

    /**
     * Each branch below picks its key by index in this array, so reordering it changes which field
     * a line fills. Some keys are prefixes of others, as TEL;WORK is of TEL;WORK;FAX.
     */
    private static String[] keys = {"VERSION", "TEL;CELL", "TEL;WORK", "TEL;WORK;FAX", "EMAIL;WORK",
            "URL;WORK", "ADR;WORK;CHARSET=utf-8", "N;CHARSET=utf-8", "FN;CHARSET=utf-8", "ORG;PREF;WORK;CHARSET=utf-8", "TITLE;CHARSET=utf-8", "ORG;WORK;CHARSET=utf-8", "AUTHOR"
    };

    /**
     * 解析vcard对象
     *
     * @param text 文件读进来的字符
     * @return 对象
     */
    public static Vcard parseVcard(String text) {
        // Lines are split on \n alone, so with CRLF line ends each stored value keeps its trailing
        // \r.
        String[] strings = text.split("\n");
        Vcard vcard = new Vcard();
        for (String line : strings) {

            //格式化版本格式
            if (line.startsWith(keys[0])) {
                // If a line has no colon, indexOf gives -1 and substring(0) keeps the whole line
                // as the value.
                vcard.setVersion(line.substring(line.indexOf(":") + 1));
            }
            //格式化手机号
            else if (line.startsWith(keys[1])) {
                vcard.setTelcell(line.substring(line.indexOf(":") + 1));
                //格式化工作传真号
            } else if (line.startsWith(keys[3])) {
                vcard.setTellworkfax(line.substring(line.indexOf(":") + 1));
                //格式化工作电话号码
            } else if (line.startsWith(keys[2])) {
                vcard.setTellwork(line.substring(line.indexOf(":") + 1));
                //格式化工作邮箱地址
            } else if (line.startsWith(keys[4])) {
                vcard.setEmailwork(line.substring(line.indexOf(":") + 1));
                //URL格式化
            } else if (line.startsWith(keys[5])) {
                vcard.setUrlwork(line.substring(line.indexOf(":") + 1));
                //公司地址
            } else if (line.startsWith(keys[6])) {
                // The address starts three characters past the colon instead of one, and Math.min
                // keeps that start inside the line. For example, "ADR;WORK;CHARSET=utf-8:;;Main
                // St" gives "Main St", and a line that ends right at the colon gives an empty
                // string.
                vcard.setAdrwork(line.substring(Math.min(line.indexOf(":") + 3, line.length())));
                //名字
            } else if (line.startsWith(keys[7])) {
                vcard.setN(line.substring(line.indexOf(":") + 1));
            }  else if (line.startsWith(keys[8])) {
                vcard.setFn(line.substring(line.indexOf(":") + 1));
            }else if (line.startsWith(keys[9])) {
                vcard.setOrgprefwork(line.substring(line.indexOf(":") + 1));
            }
            //格式化头衔
            else if (line.startsWith(keys[10])) {
                vcard.setTitle(line.substring(line.indexOf(":") + 1));
            } else if (line.startsWith(keys[11])) {
                vcard.setOrgwork(line.substring(line.indexOf(":") + 1));
            } else if (line.startsWith(keys[12])) {
                vcard.setAuthor(line.substring(line.indexOf(":") + 1));
            }
        }
        return vcard;
    }

}
