package com.miletro.miletro.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a flat XML answer (e.g. WeChat pay's &lt;xml&gt;&lt;return_code&gt;...&lt;/xml&gt;) into a
 * map from element name to text.
 */
public class XmlUtils {

    public static Map<String, String> parseXml(String xml) throws Exception {
        Map<String, String> map = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        int event = parser.getEventType();
        int depth = 0;
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                depth++;
                // Children of the root element are the fields.
                if (depth == 2) {
                    String name = parser.getName();
                    map.put(name, parser.nextText());
                    depth--;
                }
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
            event = parser.next();
        }
        return map;
    }

    public static Map<String, String> xmlToMap(String xml) throws Exception {
        return parseXml(xml);
    }
}
