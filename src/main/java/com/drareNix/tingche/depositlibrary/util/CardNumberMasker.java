/*
 * Masks a card number so that only its last four characters stay visible, behind three groups of
 * four stars separated by two spaces.
 */
package com.drareNix.tingche.depositlibrary.util;

public class CardNumberMasker {
    public static String maskCardNumber(String cardNumber) {
        // 只显示后4位，前面用12个*代替，每4位之间用两个空格分隔
        String num = "";
        // cardNumber must be non-null. Empty input returns "", and input of one to four characters
        // comes back unchanged, so "123" stays "123".
        if (cardNumber.length() <= 0){
            num = "";
        }else if(cardNumber.length() > 0 &&cardNumber.length() <= 4){
            num = cardNumber;
        }else if(cardNumber.length() > 4){
            String endNum = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            StringBuilder sb = new StringBuilder(endNum);

            for (int i = 0; i < 12; i++) {

                sb.insert(0, "*");
            }
            // Each insertion of two spaces shifts later groups right by two, so the gaps fall at
            // 4, 10 and 16. For example, "6222021234567890" becomes "************7890" and then
            // "****  ****  ****  7890", at which point i reaches the length of 22 and the loop
            // stops.
            for (int i = 0; i < sb.length(); i++) {
                if (i == 4 || i == 10 || i == 16 || i == 22 || i == 28) {
                    sb.insert(i, ' ');
                    sb.insert(i, ' ');
                }
            }
            num = sb.toString();
        }

        return num;
    }
}
