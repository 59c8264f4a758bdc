/*
 * Lets the user pick a dialling code. init reads the name/code string array for the current
 * language, splits each entry into parallel allNames and allNumbers lists, and shows them all.
 * Each search edit rebuilds shownNames, shownNumbers and the adapter rows together. A tap then
 * reads the name and code at the same index and returns them as the result.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家/地区区号: the country code list (country_code_list_ch or _en, "name*+code"), filtered by
 * the search text. A tap answers RESULT_OK with "countryName" and "countryNumber" (the code
 * without "+").
 */
public class CountryActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Parallel lists: index i of allNames and of allNumbers come from the same entry.
     */
    private final List<String> allNames = new ArrayList<>();
    private final List<String> allNumbers = new ArrayList<>();
    /**
     * These mirror the adapter's current rows, index for index.
     */
    private final List<String> shownNames = new ArrayList<>();
    private final List<String> shownNumbers = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar headerbar = findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        // Any language other than "en" gets the Chinese title and list.
        boolean en = "en".equals(RunTimeManager.getInstance().getlanguage());
        headerbar.setTitle(en ? "Country/Region" : "国家/地区");
        String[] countries = getResources().getStringArray(en ? R.array.country_code_list_en : R.array.country_code_list_ch);
        for (String item : countries) {
            // 以*(星号)分隔国家名称和区号
            String[] country = item.split("\\*");
            // Entries without an asterisk are skipped; for "France*+33" the name is France and the
            // stored code is 33.
            if (country.length < 2) {
                continue;
            }
            allNames.add(country[0]);
            // replace removes every "+", not only the leading one.
            allNumbers.add(country[1].replace("+", ""));
        }
        // The adapter starts empty; filter("") at the end of init fills it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = findViewById(R.id.country_code_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes shownNames because filter added the rows and the shown entries
                // in the same loop.
                data.putExtra("countryName", shownNames.get(position));
                data.putExtra("countryNumber", shownNumbers.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        EditText search = findViewById(R.id.country_code_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so leading or trailing spaces do not block a match.
                filter(s.toString().trim());
            }
        });
        filter("");
    }

    /**
     * Matches the name (case ignored) or the code.
     */
    private void filter(String key) {
        shownNames.clear();
        shownNumbers.clear();
        List<String> rows = new ArrayList<>();
        // The name test is a case-insensitive substring match and the code test a plain substring
        // match, so "86" also matches "886", while "+86" matches no code because codes are stored
        // without "+".
        String lower = key.toLowerCase();
        for (int i = 0; i < allNames.size(); i++) {
            // An empty key keeps every entry.
            if (key.isEmpty() || allNames.get(i).toLowerCase().contains(lower) || allNumbers.get(i).contains(key)) {
                shownNames.add(allNames.get(i));
                shownNumbers.add(allNumbers.get(i));
                rows.add(allNames.get(i) + "  +" + allNumbers.get(i));
            }
        }
        // Replacing the adapter contents after the loop keeps the rows aligned with the shown
        // lists.
        adapter.clear();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickLeft(View v) {
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
