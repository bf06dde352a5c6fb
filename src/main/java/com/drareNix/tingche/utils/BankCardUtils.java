/*
 * Checks a card number in two steps: first its length and that it is all digits, then the Luhn
 * checksum.
 */
package com.drareNix.tingche.utils;

/**
 * 银行卡号校验
 */
public class BankCardUtils {

    /**
     * 12 到 19 位数字且通过 Luhn 校验，例如 6222600260001072444 有效
     */
    public static boolean isValid(String cardNumber) {
        // Spaces or dashes fail the pattern, so callers must pass bare digits.
        if (cardNumber == null || !cardNumber.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walking from the right, every second digit is doubled. For example, 7 becomes 14 and
        // then 5 after subtracting 9, and the total must end in 0.
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = cardNumber.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
