/*
 * Groups one EditText's number with commas as the user types, so 1234567.89 shows as 1,234,567.89.
 * afterTextChanged removes the watcher before rewriting the field, so its own setText calls do not
 * fire it again. It adds the watcher back on both the normal path and the exception path. The
 * static helpers work on plain strings: one strips commas and the other inserts them.
 */
package com.oblezo.Utility;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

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
            editText.removeTextChangedListener(this);

            String value = editText.getText().toString();

            if (value != null && !value.equals("")) {

                // A leading point becomes "0.". The next check still reads the old value, so that
                // "0." is not cleared.
                if (value.startsWith(".")) {
                    editText.setText("0.");
                }
                // A leading zero not followed by a point empties the field, so "05" becomes "".
                if (value.startsWith("0") && !value.startsWith("0.")) {
                    editText.setText("");

                }

                // Reads the text back from the field, because the steps above may have changed it.
                // Commas are removed so that the old grouping is not counted as digits.
                String digits = editText.getText().toString().replaceAll(",", "");
                if (!digits.equals("")) {
                    editText.setText(getDecimalFormattedString(digits));
                }

                // The whole text was replaced, so the cursor is put at the end.
                editText.setSelection(editText.getText().toString().length());
            }
            editText.addTextChangedListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            editText.addTextChangedListener(this);
        }

    }


    /**
     * Returns the string unchanged when it has no comma.
     */
    public static String trimCommaOfString(String string) {
        if(string.contains(",")){
            return string.replace(",", "");
        }
        return string;
    }

    /**
     * value must be non-empty, because its last character is read. StringTokenizer skips empty
     * tokens, so "1234." stays one token with its point and gives "1,234.".
     */
    public static String getDecimalFormattedString(String value) {
        StringTokenizer tokenizer = new StringTokenizer(value, ".");
        int tokenCount = tokenizer.countTokens();
        String formatted = "";
        String decimalPart;
        if (tokenCount > 1) {
            value = tokenizer.nextToken();
            decimalPart = tokenizer.nextToken();
        } else {
            decimalPart = "";
        }
        int j = value.length() - 1;
        // keep a trailing decimal point
        if (value.charAt(value.length() - 1) == '.') {
            j--;
            formatted = ".";
        }
        // digitsSinceComma counts digits placed since the last comma, so a comma goes in before
        // every fourth digit from the right.
        int digitsSinceComma = 0;
        for (; j >= 0; j--, digitsSinceComma++) {
            if (digitsSinceComma == 3) {
                formatted = "," + formatted;
                digitsSinceComma = 0;
            }
            formatted = value.charAt(j) + formatted;
        }
        if (decimalPart.length() > 0)
            return formatted + "." + decimalPart;
        else
            return formatted;
    }
}
