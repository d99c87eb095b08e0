/*
 * Reversible one-to-one character substitution over lowercase letters and digits. The forward
 * table is filled once when the class loads and the reverse table is derived from it, and both are
 * only read after that. Any other character, including uppercase, passes through unchanged.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import java.util.HashMap;
import java.util.Map;

public class StringEncryptor {

    private static final Map<Character, Character> substitutionTable = new HashMap<>();
    private static final Map<Character, Character> reverseSubstitutionTable = new HashMap<>();

    static {
        // Lowercase letters
        substitutionTable.put('a', 'q');
        substitutionTable.put('b', 'w');
        substitutionTable.put('c', 'e');
        substitutionTable.put('d', 'r');
        substitutionTable.put('e', 't');
        substitutionTable.put('f', 'y');
        substitutionTable.put('g', 'u');
        substitutionTable.put('h', 'i');
        substitutionTable.put('i', 'o');
        substitutionTable.put('j', 'p');
        substitutionTable.put('k', 'a');
        substitutionTable.put('l', 's');
        substitutionTable.put('m', 'd');
        substitutionTable.put('n', 'f');
        substitutionTable.put('o', 'g');
        substitutionTable.put('p', 'h');
        substitutionTable.put('q', 'j');
        substitutionTable.put('r', 'k');
        substitutionTable.put('s', 'l');
        substitutionTable.put('t', 'z');
        substitutionTable.put('u', 'x');
        substitutionTable.put('v', 'c');
        substitutionTable.put('w', 'v');
        substitutionTable.put('x', 'b');
        substitutionTable.put('y', 'n');
        substitutionTable.put('z', 'm');

        // Digits
        substitutionTable.put('0', '5');
        substitutionTable.put('1', '7');
        substitutionTable.put('2', '9');
        substitutionTable.put('3', '1');
        substitutionTable.put('4', '3');
        substitutionTable.put('5', '0');
        substitutionTable.put('6', '2');
        substitutionTable.put('7', '4');
        substitutionTable.put('8', '6');
        substitutionTable.put('9', '8');

        // Generate reverse substitution table
        for (Map.Entry<Character, Character> entry : substitutionTable.entrySet()) {
            reverseSubstitutionTable.put(entry.getValue(), entry.getKey());
        }
    }

    // 加密函数
    public String encryptString(String input) {
        // Tracing the table: "abc1" becomes "qwe7", and "Abc" becomes "Awe".
        StringBuilder encryptedText = new StringBuilder();

        // 遍历输入字符串中的每个字符
        for (char c : input.toCharArray()) {
            // 获取字符在映射表中的值，如果找不到，则使用原字符
            encryptedText.append(substitutionTable.getOrDefault(c, c));
        }

        // 返回加密后的字符串
        return encryptedText.toString();
    }

    // 解密函数
    public String decryptString(String input) {
        // Undoes encryptString: "qwe7" returns to "abc1". Characters outside the tables are left
        // as they are, so the round trip holds for any input.
        StringBuilder decryptedText = new StringBuilder();

        // 遍历输入字符串中的每个字符
        for (char c : input.toCharArray()) {
            // 获取字符在反向映射表中的值，如果找不到，则使用原字符
            decryptedText.append(reverseSubstitutionTable.getOrDefault(c, c));
        }

        // 返回解密后的字符串
        return decryptedText.toString();
    }


}
