/*
 * Turns a string array into a country-code picker each time the view is created. Every "name*code"
 * entry is split into two parallel arrays, names and nums, that share indexes. An anonymous
 * BaseAdapter reads both arrays by position to fill the rows. A tap sends nums at that position to
 * the OnSureClick listener, if one is set, and then closes the dialog. The listener has to be set
 * before the tap, because it is read only at click time.
 */
package com.zentario.mobile.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zentario.mobile.R;

import java.util.Locale;

/**
 * Choice of a phone number's country code: the countries of R.array.country_code_list_ch (or
 * _en in English), "name*code" each, shown as name and +code (item_area_code rows). The chosen
 * +code goes to OnSureClick and the dialog closes.
 */
public class AreaCodeDialog extends DialogFragment {

    private OnSureClick sureClick;
    /**
     * Both arrays start empty, so the row count is 0 until onCreateView fills them.
     */
    private String[] names = new String[0];
    private String[] nums = new String[0];

    public void setSureClick(OnSureClick sureClick) {
        this.sureClick = sureClick;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "AreaCodeDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded rather than shown as a dialog. The
        // no-title feature has to be requested before the window's content is set, and that
        // happens after onCreateView returns.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Any language other than "en" falls back to the _ch list. A French locale, for example,
        // gets _ch.
        String[] countries = getResources().getStringArray("en".equals(Locale.getDefault().getLanguage())
                ? R.array.country_code_list_en : R.array.country_code_list_ch);
        names = new String[countries.length];
        nums = new String[countries.length];
        for (int i = 0; i < countries.length; i++) {
            // split takes a regex, so the asterisk is escaped. "A*86" gives "A" and "+86". "B*
            // +44" is trimmed and kept as "+44". An entry with no asterisk gets "+" alone.
            String[] info = countries[i].split("\\*");
            names[i] = info[0];
            String code = info.length > 1 ? info[1].trim() : "";
            nums[i] = code.startsWith("+") ? code : "+" + code;
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return names.length;
            }

            @Override
            public Object getItem(int position) {
                return nums[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows keep their inflated layout; only the two texts are replaced.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_area_code, null);
                }
                ((TextView) convertView.findViewById(R.id.tvName)).setText(names[position]);
                ((TextView) convertView.findViewById(R.id.tvNum)).setText(nums[position]);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (sureClick != null) {
                    sureClick.sureClick(nums[position]);
                }
                // Allows dismissal even after the host's state has been saved, where plain
                // dismiss() would throw.
                dismissAllowingStateLoss();
            }
        });
        return listView;
    }

    public interface OnSureClick {
        void sureClick(String num);
    }
}
