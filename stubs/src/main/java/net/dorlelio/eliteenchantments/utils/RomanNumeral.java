/* Stand-in for EliteEnchantments' RomanNumeral: a number of 1 or more in Roman numerals. */
package net.dorlelio.eliteenchantments.utils;

public class RomanNumeral {

    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] LETTERS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    private final int number;

    public RomanNumeral(int number) {
        if (number < 1) throw new NumberFormatException("A Roman numeral must be 1 or more");
        this.number = number;
    }

    @Override
    public String toString() {
        StringBuilder roman = new StringBuilder();
        int rest = this.number;
        for (int i = 0; i < VALUES.length; i++) {
            for (; rest >= VALUES[i]; rest -= VALUES[i]) roman.append(LETTERS[i]);
        }
        return roman.toString();
    }

}
