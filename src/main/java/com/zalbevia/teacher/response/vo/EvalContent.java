/*
 * Speech evaluation settings: chivox text mode and core type, a reference text typed as any
 * Object, ifly category and evaluator string, and a word map.
 */
package com.zalbevia.teacher.response.vo;

import java.util.Map;

public class EvalContent {

    public Integer chivoxTextMode;
    public String chivoxCoreType;
    public Object chivoxRefText;

    public String iflyIseCategory;


    public String iflyEvaluatorStr;
    public Map<String, String> wordMap;

}
