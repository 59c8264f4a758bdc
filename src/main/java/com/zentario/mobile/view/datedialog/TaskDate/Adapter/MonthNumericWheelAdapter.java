package com.zentario.mobile.view.datedialog.TaskDate.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentario.mobile.view.datedialog.TaskDate.TaskDateActivity;

/**
 * Numeric Wheel adapter.
 */
public class MonthNumericWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * Always "en", so getItem always replaces the numeric text with a month name.
     */
    private String language="en";
	/** The default max value */
    public static final int DEFAULT_MAX_VALUE = 9;

    /** The default min value */
    private static final int DEFAULT_MIN_VALUE = 0;

    // Values
    private int minValue;
    private int maxValue;

    // format
    private String format;
    private String label;
    private int multiple;
    /**
     * Constructor
     * @param context the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public MonthNumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }
    
    /**
     * Constructor
     * @param context the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     */
    public MonthNumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format=format;
    }

    /**
     * Constructor
     * @param context the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     * @param multiple the step between values, 0 meaning 1
     */
    public MonthNumericWheelAdapter(Context context, int minValue, int maxValue, String format, int multiple) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.multiple = multiple;
    }
    
    public MonthNumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }
    
    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // A step of 0 is treated as 1. With min 1, index 2 gives 3, which "%02d" formats as
            // "03".
            int value = minValue + index * (multiple != 0 ? multiple : 1);

            if (format != null) {
                return String.format(format, value);
            } else {
                return Integer.toString(value);
            }
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The step is not taken into account: min 1 and max 12 always give 12 items.
        return maxValue - minValue + 1;
    }
    
    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                
                textView.setText(text+label);
                // setEnglishMonth only recognises "01".."12", so it relies on the "%02d" format.
                // Any other text, such as "3", ends up blank.
                if("en".equals(language)){
                	this.setEnglishMonth(text,textView);
                }
                textView.setPadding(0, 3, 0, 3);
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                }
            }
            
            // Building any month item also refreshes the activity's date text.
            if(TaskDateActivity.instance != null){
            	TaskDateActivity.instance.setShowTime();
            }
            
            return convertView;
        }
        return null;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    public void setEnglishMonth(CharSequence text,TextView t){
    	t.setText(text.equals("01") ? "January" : text.equals("02") ? "February" :
    		text.equals("03") ? "March" : text.equals("04") ? "April" : text.equals("05") ? "May" :
    			text.equals("06") ? "June" : text.equals("07") ? "July" : text.equals("08") ? "August" :
    				text.equals("09") ? "September" : text.equals("10") ? "October" : text.equals("11") ? "November"
    						: text.equals("12") ? "December" : "");
    }
}
