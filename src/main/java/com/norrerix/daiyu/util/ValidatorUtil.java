package com.norrerix.daiyu.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * Input checks for phone numbers, passwords and resident ID numbers, and file to Base64.
 */
public class ValidatorUtil {
    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Password: 6 to 16 letters or digits.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /**
     * 18 characters: a six-digit region not starting with 0, a birth year from 1800 to 2099, the
     * month, a day from 1 to 31 (not checked against the month), a three-digit sequence and a
     * check character.
     */
    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    /**
     * 15 digits: region, two-digit year, month, day and a three-digit sequence.
     */
    private static final Pattern ID_CARD_15 = Pattern.compile(
            "^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isMobile(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    public static boolean isPassword(String password) {
        return PASSWORD.matcher(password).matches();
    }

    /**
     * An 18-digit resident ID whose last character matches the GB 11643 checksum, or an old
     * 15-digit ID (which has no checksum).
     */
    public static boolean isIDCard(String idCard) {
        // A 15-digit match returns at once. Only 18-character IDs are checksummed.
        if (ID_CARD_15.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern guarantees the first 17 characters are digits, so each term is digit
            // times weight.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder indexes ID_CHECK_CODES. Remainder 0 needs '1' and remainder 2 needs 'X'. A
        // lowercase 'x' is accepted.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * Reads the file at path and returns its bytes as Base64 without line breaks, or null if the
     * file cannot be read.
     */
    public static String img_base64(String path) {
        File file = new File(path);
        // A missing file has length 0 and then fails to open with FileNotFoundException, which
        // returns null.
        byte[] data = new byte[(int) file.length()];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    // If the file ends early, only the bytes actually read are encoded.
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
