package com.norrerix.daiyu.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Helpers for the password fields.
 */
public class ContentUtil {

    /**
     * Switches the field between masked and plain text and keeps the cursor at the end.
     */
    public static void showOrHide(EditText editText) {
        // Any other transformation, including none, switches the field to masked.
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor after the last character so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Same rule as ValidatorUtil.isPassword.
     */
    public static boolean isValidPassword(String password) {
        return ValidatorUtil.isPassword(password);
    }
}
