package com.oblezo.Utility;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

/**
 * Adds thousands separators while the user types. For example, "1234567.5" shows as "1,234,567.5".
 */
public class NumberTextWatcherForThousand implements TextWatcher {
    EditText editText;


    public NumberTextWatcherForThousand(EditText editText) {
        this.editText = editText;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Removed so the setText calls below do not re-enter this watcher. It is added back on
            // both the normal and the exception path.
            editText.removeTextChangedListener(this);

            String value = editText.getText().toString();

            if (value != null && !value.equals("")) {

                // A leading "." becomes "0.". Formatting "0." then keeps it as "0.".
                if (value.startsWith(".")) {
                    editText.setText("0.");
                }
                // A leading zero not followed by "." clears the field, so "0" or "05" becomes
                // empty.
                if (value.startsWith("0") && !value.startsWith("0.")) {
                    editText.setText("");

                }

                // Existing commas are stripped so the digits are regrouped from scratch.
                String str = editText.getText().toString().replaceAll(",", "");
                if (!str.equals("")) {
                    editText.setText(getDecimalFormattedString(str));
                }

                // setText moves the cursor to the start, so it is put back at the end.
                editText.setSelection(editText.getText().toString().length());
            }
            editText.addTextChangedListener(this);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            editText.addTextChangedListener(this);
        }

    }


    public static String trimCommaOfString(String string) {
        if(string.contains(",")){
            return string.replace(",", "");
        }
        return string;
    }

    /**
     * Groups the integer part in threes from the right. For example, "1234.56" gives "1,234.56"
     * and "12." stays "12.". Text after a second "." is dropped, so "1.2.3" gives "1.2". Expects a
     * non-empty string.
     */
    public static String getDecimalFormattedString(String value) {
        StringTokenizer lst2 = new StringTokenizer(value, ".");
        int lstCnt = lst2.countTokens();
        String str1 = "";
        String str2;
        // With "1.5" the tokens are "1" and "5", and value becomes the integer part only.
        if (lstCnt > 1) {
            value = lst2.nextToken();
            str2 = lst2.nextToken();
        } else {
            str2 = "";
        }
        int j = value.length() - 1;
        // keep a trailing decimal point
        if (value.charAt(value.length() - 1) == '.') {
            j--;
            str1 = ".";
        }
        // cnt counts digits placed since the last comma, so a comma goes in before every fourth
        // digit from the right.
        int cnt = 0;
        for (; j >= 0; j--, cnt++) {
            if (cnt == 3) {
                str1 = "," + str1;
                cnt = 0;
            }
            str1 = value.charAt(j) + str1;
        }
        if (str2.length() > 0)
            return str1 + "." + str2;
        else
            return str1;
    }
}
