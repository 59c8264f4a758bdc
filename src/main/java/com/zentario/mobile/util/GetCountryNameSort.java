/*
 * Derives an index letter for country entries and filters a country list by what the user typed.
 * getSortLetter and getSortLetterBySortKey each reduce a string to its first character,
 * upper-cased, and return it when it is A–Z, else "#". search uses the input's first character to
 * choose between matching dialing codes and matching text, and returns the hits in list order.
 */
package com.zentario.mobile.util;

import com.zentario.mobile.model.CountrySortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetCountryNameSort {

    /**
     * Fetched once in the constructor through getInstance, so every call on this object shares it.
     */
    CharacterParserUtil characterParser;
    String chReg = "[\\u4E00-\\u9FA5]+";    // 汉字匹配

    public GetCountryNameSort() {
        characterParser = CharacterParserUtil.getInstance();
    }

    public String getSortLetter(String countryName) {

        // A null name goes into the "#" group with non-letter names; otherwise the first character
        // of the string getSortLetter returns decides the letter, e.g. "China" gives "C".
        if (countryName == null) {
            return "#";
        }
        String pinyin = characterParser.getSelling(countryName);   // 将汉字转换成拼音
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);   // 取首字母

        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    /**
     * 根据sortKey来获得索引
     * @param sortKey 可以是拼音或英文或其他文字
     * @return 索引字母
     */
    public String getSortLetterBySortKey(String sortKey) {
        // Null or blank keys give null, unlike getSortLetter, which gives "#". Leading spaces are
        // trimmed first, so "  india" gives "I", while "中国" gives "#".
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        String firstLetter = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (firstLetter.matches("[A-Z]")) {
            return firstLetter.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    /**
     * 根据ListView 的输入中文、英文或者区号 进行搜索
     */
    public List<CountrySortModel> search(String countryNumber, List<CountrySortModel> list) {
        List<CountrySortModel> filterDataList = new ArrayList<>();
        // Input that starts with a digit, '/' or '+' is treated as a dialing code. Hyphens and
        // whitespace are stripped before matching, so "+86-10" becomes "+8610".
        if (countryNumber.matches("^([0-9]|[/+]).*")) {
            // 区号搜索：去掉连字符和空白后匹配
            String simpleNumber = countryNumber.replaceAll("\\-|\\s", "");
            for (CountrySortModel filterModel : list) {
                if (filterModel.countryName != null && filterModel.countryName != null) {
                    // The stripped input is compared with simpleCountryNumber, but the name is
                    // compared with the raw input.
                    if (filterModel.simpleCountryNumber.contains(simpleNumber)||filterModel.countryName.contains(countryNumber)) {
                        // contains relies on the model's equality, so an entry repeated in the
                        // list is added only once.
                        if (!filterDataList.contains(filterModel)) {
                            filterDataList.add(filterModel);
                        }
                    }
                }
            }
        } else {
            for (CountrySortModel filterModel : list) {
                if (filterModel.countryNumber != null && filterModel.countryName != null) {
                    // Case-insensitive substring match on name, spell tokens and sort key. Spaces
                    // are removed from the sort key only, so the key "united states" matches the
                    // input "unitedst".
                    if (filterModel.countryName.toLowerCase(Locale.CHINESE).contains(countryNumber.toLowerCase(Locale.CHINESE))
                            || filterModel.countrySortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(countryNumber.toLowerCase(Locale.CHINESE))
                            || filterModel.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(countryNumber.toLowerCase(Locale.CHINESE))
                            || filterModel.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(countryNumber.toLowerCase(Locale.CHINESE))) {
                        if (!filterDataList.contains(filterModel)) {
                            filterDataList.add(filterModel);
                        }
                    }
                }
            }
        }
        return filterDataList;
    }
}
