/*
 * Converts between name/value pair lists and the flat <xml><name>value</name></xml> form. toXml
 * writes one element per pair, in list order. parseXml reads each element under the root back into
 * a map. toXml rethrows failures unchecked, while parseXml prints them and returns null.
 */
package com.pelrara.utils;

import android.util.Xml;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class XmlUtils {
    public static String toXml(List<NameValuePair> params) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("<xml>");
            for (int i = 0; i < params.size(); i++) {
                sb.append("<" + params.get(i).getName() + ">");
                sb.append(params.get(i).getValue());
                sb.append("</" + params.get(i).getName() + ">");
            }
            sb.append("</xml>");
            // Re-decodes the default-charset bytes as ISO-8859-1, one char per byte. With
            // Android's UTF-8 default, a three-byte character becomes three chars.
            return new String(sb.toString().getBytes(), "ISO8859-1");
        } catch (Throwable e) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(e);
        }
    }

    public static Map<String, String> parseXml(String xml) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));

            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(nodeName)) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag. A repeated name overwrites the earlier value.
                            map.put(nodeName, parser.nextText());
                        }
                        break;
                }
                event = parser.next();
            }

            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 原样抛出异常，不需要声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
