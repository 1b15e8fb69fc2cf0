/*
 * Turns the evaluator's XML into a Result in one pull-parser pass. A direct child of rec_paper
 * fills the overall fields, each sentence element opens a Sentence, and word elements join the
 * open one until its end tag. Scores go through readFloat, so absent or bad values never throw. A
 * parse error still returns what was read.
 */
package com.zalbevia.teacher.response.vo.result.xml;

import android.util.Xml;

import com.zalbevia.teacher.response.vo.result.Result;
import com.zalbevia.teacher.response.vo.result.entity.Sentence;
import com.zalbevia.teacher.response.vo.result.entity.Word;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Reads the evaluator's XML result: the element right under rec_paper carries the overall
 * total_score, is_rejected and except_info; each sentence element holds its word elements.
 */
public class XmlResultParser {

    public Result parse(String xml) {
        Result result = new Result();
        // Created up front, so even empty or malformed XML yields an empty list rather than null.
        result.sentences = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // The root's depth is 1, so -1 means rec_paper has not been seen yet.
            int paperDepth = -1;
            Sentence sentence = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("rec_paper".equals(name)) {
                        paperDepth = parser.getDepth();
                    } else if (paperDepth > 0 && parser.getDepth() == paperDepth + 1) {
                        // This is tested before any name, so every element directly under
                        // rec_paper is read here, and the last one's values stand.
                        Float total = readFloat(parser, "total_score");
                        // For example, total_score="" gives null from readFloat, so the total
                        // becomes 0; word scores below keep null instead.
                        result.total_score = total == null ? 0F : total;
                        // False when the attribute is absent or is anything other than "true".
                        result.is_rejected = Boolean.parseBoolean(parser.getAttributeValue(null, "is_rejected"));
                        result.except_info = parser.getAttributeValue(null, "except_info");
                    } else if ("sentence".equals(name)) {
                        sentence = new Sentence();
                        Float total = readFloat(parser, "total_score");
                        sentence.total_score = total == null ? 0F : total;
                        sentence.words = new ArrayList<>();
                        result.sentences.add(sentence);
                    } else if ("word".equals(name) && sentence != null) {
                        Word word = new Word();
                        word.content = parser.getAttributeValue(null, "content");
                        word.total_score = readFloat(parser, "total_score");
                        sentence.words.add(word);
                    }
                } else if (event == XmlPullParser.END_TAG && "sentence".equals(parser.getName())) {
                    // Cleared so that word elements outside a sentence are dropped.
                    sentence = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * "3.5" gives 3.5; a missing, empty or non-numeric value gives null.
     */
    private static Float readFloat(XmlPullParser parser, String attr) {
        String value = parser.getAttributeValue(null, attr);
        if (value == null || value.length() == 0) return null;
        try {
            return Float.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
