package com.zalbevia.view.lrcview;

import com.zalbevia.teacher.response.vo.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lyrics from a song's questions: each question with text is one row, its foreign text over its
 * native text, timed by the start of its timeline.
 */
public class LrcBuilder {

    public List<LrcRow> build(List<Question> questions) {
        List<LrcRow> rows = new ArrayList<>();
        if (questions == null) return rows;
        for (Question question : questions) {
            String text = join(question.foreignText, question.nativeText);
            if (text.isEmpty()) continue;
            rows.add(new LrcRow(question.timeline == null ? 0 : question.timeline.start, text));
        }
        Collections.sort(rows);
        return rows;
    }

    private static String join(String foreign, String nativeText) {
        boolean hasForeign = foreign != null && !foreign.isEmpty();
        boolean hasNative = nativeText != null && !nativeText.isEmpty();
        if (hasForeign && hasNative) return foreign + "\n" + nativeText;
        return hasForeign ? foreign : hasNative ? nativeText : "";
    }
}
