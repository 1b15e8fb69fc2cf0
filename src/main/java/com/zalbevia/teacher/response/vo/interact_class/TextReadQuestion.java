/*
 * A difficulty config plus a list of text read quiz data.
 */
package com.zalbevia.teacher.response.vo.interact_class;

import java.util.List;

public class TextReadQuestion {
    public DifficultyConfig difficultyConfig;
    public List<TextReadQuizData> questions;
}
