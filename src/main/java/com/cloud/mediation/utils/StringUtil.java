/*
 * Cleans up raw server text before it is parsed as JSON. It trims whitespace, drops a leading
 * byte-order mark, and unwraps a body that is itself one quoted JSON string.
 */
package com.cloud.mediation.utils;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * 服务器返回内容的处理。
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * 整理原始返回内容以便按 JSON 解析：去掉首尾空白和 BOM；
     * 若整个内容是一个带引号的 JSON 字符串（如 "{\"returnCode\":1}"），取出其中的文本。
     * 普通 JSON 内容原样返回（只去首尾空白）。
     */
    public static String StringProcessing(String body) {
        if (body == null) {
            return null;
        }
        String text = body.trim();
        // trim() only removes characters up to U+0020, so a BOM survives it and has to be stripped
        // here, followed by a second trim.
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1).trim();
        }
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            try {
                // JSONTokener decodes the escapes, so a body of "{\"returnCode\":1}" in quotes
                // becomes {"returnCode":1}. Any other kind of value falls through to the manual
                // unquote below.
                Object value = new JSONTokener(text).nextValue();
                if (value instanceof String) {
                    return ((String) value).trim();
                }
            } catch (JSONException e) {
                // 不是合法的 JSON 字符串：去掉引号并还原常见的转义
            }
            // This path drops the outer quotes, turns \" into a quote and then \\ into a
            // backslash, in that order.
            return text.substring(1, text.length() - 1)
                    .replace("\\\"", "\"")
                    .replace("\\\\", "\\")
                    .trim();
        }
        return text;
    }
}
