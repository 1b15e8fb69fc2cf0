/*
 * Reads and writes a student's answers on Question objects and grades them. The setters store
 * selections, true/false choices and blank text into question.answer. setBlankAnswer relies on the
 * split-result-to-blank map that initBlankPositions builds. For arrange topics, buildArrangeBlanks
 * lays out one slot per arrange selection, and assignArrangeSelection and isArrangeSelectionUsed
 * then fill and query those slots through each question's answer. checkAnswer and getAnswerText
 * switch on the question type codes.
 */
package com.zalbevia.util;

import com.zalbevia.teacher.response.vo.ArrangeBlank;
import com.zalbevia.teacher.response.vo.ArrangeSelection;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSelection;
import com.zalbevia.teacher.response.vo.SelectionData;
import com.zalbevia.teacher.response.vo.SplitResult;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAnswerUtils {

    /**
     * Replaces any earlier choice, so the answer holds exactly one selection id. When
     * answerSelectionData already exists, its selectionIds list must be non-null, because it is
     * cleared in place.
     */
    public static void setSingleSelectionAnswer(Question question, QuestionSelection selection) {
        if (question.answer.answerSelectionData == null) {
            question.answer.answerSelectionData = new SelectionData();
            question.answer.answerSelectionData.selectionIds = new ArrayList<>();
        } else {
            question.answer.answerSelectionData.selectionIds.clear();
        }
        question.answer.answerSelectionData.selectionIds.add(selection.id);
    }

    public static void setTrueOrFalseAnswer(Question question, boolean answer) {
        question.answer.trueOrFalseSelection = answer;
    }

    /**
     * positionIdx is an index into textInputData.splitResults, not a blank number, and
     * blankPositionMap translates it. With split types [1,2,1,2] the map is {1→0, 3→1}, so
     * positionIdx 3 writes textInputStrs[1]. positionIdx must be the index of a type-2 result,
     * since other indexes have no map entry.
     */
    public static void setBlankAnswer(Question question, int positionIdx, String newBlankStr) {
        QuestionAnswerUtils.initBlankPositions(question);
        if (question.answer.textInputStrs == null) {
            question.answer.textInputStrs = new ArrayList<>();
            // Fills one empty string per blank, so the list has the blank count as its size before
            // set() runs; set() on a shorter list would throw.
            for (Map.Entry<Integer, Integer> entry : question.textInputData.blankPositionMap.entrySet())
                question.answer.textInputStrs.add("");
        }
        question.answer.textInputStrs.set(question.textInputData.blankPositionMap.get(positionIdx), newBlankStr);
    }

    // Maps the index of each blank split result to its running blank number.
    public static void initBlankPositions(Question question) {
        // Built only once, so later calls keep the old map even if splitResults changes. Type 2
        // marks a blank.
        if (question.textInputData.blankPositionMap == null) {
            question.textInputData.blankPositionMap = new HashMap<>();
            int idx = 0;
            for (int i = 0; i < question.textInputData.splitResults.size(); i++) {
                if (question.textInputData.splitResults.get(i).type == 2) {
                    question.textInputData.blankPositionMap.put(i, idx);
                    idx++;
                }
            }
        }
    }

    /**
     * Makes one ArrangeBlank per arrange selection, placed by its 1-based correctIdx. Selections
     * with actionType 1 are given: their slot gets type 0 and records the selection's index. Slots
     * of type 1 take topic.questions in order. Selections with actionType 2 then set
     * correctArrangeId on the question in their slot.
     */
    public static void buildArrangeBlanks(Topic topic) {
        // With no shared content there is nothing to arrange, and the topic is left untouched.
        if (topic.questionSharedContents == null || topic.questionSharedContents.size() == 0)
            return;
        // The first shared content becomes the default only when none has been chosen.
        if (topic.questionSharedContent == null)
            topic.questionSharedContent = topic.questionSharedContents.get(0);
        // If the slots are already built, return at once, so repeated calls keep the existing
        // slots and their answers.
        if (topic.questionSharedContent.arrangeData.arrangeBlanks != null)
            return;
        List<ArrangeBlank> arrangeBlanks = new ArrayList<>();
        for (int i = 0; i < topic.questionSharedContent.arrangeData.arrangeSelections.size(); i++)
            arrangeBlanks.add(new ArrangeBlank());
        for (int i = 0; i < topic.questionSharedContent.arrangeData.arrangeSelections.size(); i++) {
            ArrangeSelection selection = topic.questionSharedContent.arrangeData.arrangeSelections.get(i);
            if (selection.actionType == 1) {
                // correctIdx is 1-based, so a value of 3 fills arrangeBlanks[2].
                ArrangeBlank arrangeBlank = arrangeBlanks.get(selection.correctIdx - 1);
                arrangeBlank.type = 0;
                arrangeBlank.givenIndex = i;
            }
        }
        // Example: with 4 selections and the given one at correctIdx 2, slot 1 is type 0, and
        // slots 0, 2 and 3 (if type 1) take questions 0, 1 and 2.
        int qidx = 0;
        for (ArrangeBlank arrangeBlank : arrangeBlanks) {
            if (arrangeBlank.type == 1) {
                arrangeBlank.question = topic.questions.get(qidx);
                qidx++;
            }
        }
        // Must run after questions are attached, because it writes through arrangeBlank.question;
        // the target slot needs a question.
        for (int i = 0; i < topic.questionSharedContent.arrangeData.arrangeSelections.size(); i++) {
            ArrangeSelection selection = topic.questionSharedContent.arrangeData.arrangeSelections.get(i);
            if (selection.actionType == 2)
                arrangeBlanks.get(selection.correctIdx - 1).question.correctArrangeId = selection.id;
        }
        topic.questionSharedContent.arrangeData.arrangeBlanks = arrangeBlanks;
    }

    /**
     * A given selection always counts as used; any other counts as used when some question's first
     * chosen id equals its id.
     */
    public static boolean isArrangeSelectionUsed(ArrangeSelection arrangeSelection, Topic topic) {
        if (arrangeSelection.actionType == 1)
            return true;
        for (Question question : topic.questions) {
            if (question.answer.answerSelectionData != null && question.answer.answerSelectionData.selectionIds.size() != 0 && arrangeSelection.id.equals(question.answer.answerSelectionData.selectionIds.get(0)))
                return true;
        }
        return false;
    }

    /**
     * Puts the selection into the first question slot that has no answer, skipping given slots and
     * answered ones. If all are filled, nothing changes. buildArrangeBlanks must have run first.
     */
    public static void assignArrangeSelection(ArrangeSelection arrangeSelection, Topic topic) {
        for (ArrangeBlank arrangeBlank : topic.questionSharedContent.arrangeData.arrangeBlanks) {
            if (arrangeBlank.type == 0)
                continue;
            Question question = arrangeBlank.question;
            if (question.answer.answerSelectionData != null && question.answer.answerSelectionData.selectionIds.size() > 0)
                continue;
            question.answer.answerSelectionData = new SelectionData();
            question.answer.answerSelectionData.selectionIds = new ArrayList<>();
            question.answer.answerSelectionData.selectionIds.add(arrangeSelection.id);
            break;
        }
    }

    /**
     * Returns null for any type other than 5, 7, 8, 9 and 11, so callers must handle three
     * outcomes.
     */
    public static Boolean checkAnswer(Question question) {
        Boolean result = null;
        switch (question.type) {
            // Single choice: correct when the first selected id belongs to a selection marked
            // isAnswer.
            case 5:
                if (question.answer.answerSelectionData == null
                        || question.answer.answerSelectionData.selectionIds == null
                        || question.answer.answerSelectionData.selectionIds.size() <= 0) {
                    result = false;
                    break;
                }
                String answer = question.answer.answerSelectionData.selectionIds.get(0);
                result = false;
                for (QuestionSelection selection : question.questionSelections.selections) {
                    if (selection.isAnswer && selection.id.equals(answer)) {
                        result = true;
                        break;
                    }
                }
                break;
            // Arrange: correct when the first selected id equals the correctArrangeId that
            // buildArrangeBlanks set.
            case 11:
                result = question.answer.answerSelectionData != null
                        && question.answer.answerSelectionData.selectionIds != null
                        && question.answer.answerSelectionData.selectionIds.size() > 0
                        ? question.answer.answerSelectionData.selectionIds.get(0).equals(question.correctArrangeId) : false;
                break;
            // Compares each resolved fill-blank answer with the blank split result at the same
            // index, ignoring case; an empty answer list yields true. Both lists are resolved
            // again on every pass.
            case 7:
                boolean _result = true;
                for (int i = 0; i < question.resolveFillBlankAnswerStrs().size(); i++) {
                    if (!question.resolveFillBlankAnswerStrs().get(i).equalsIgnoreCase(question.resolveBlankSplitResults().get(i).str)) {
                        _result = false;
                        break;
                    }
                }
                result = _result;
                break;
            // Walks the split results and matches each type-2 blank in order against
            // textInputStrs, ignoring case. Fewer answers than blanks fails, so blanks "cat","dog"
            // pass with ["CAT","dog"] but fail with ["cat"].
            case 9:
                if (question.answer.textInputStrs == null || question.answer.textInputStrs.size() <= 0) {
                    result = false;
                    break;
                }
                int idx = 0;
                result = true;
                for (SplitResult splitResult : question.textInputData.splitResults) {
                    if (splitResult.type == 2) {
                        if (question.answer.textInputStrs.size() <= idx) {
                            result = false;
                            break;
                        }
                        if (!splitResult.str.equalsIgnoreCase(question.answer.textInputStrs.get(idx))) {
                            result = false;
                            break;
                        }
                        idx++;
                    }
                }
                break;
            // True/false: an unanswered question counts as wrong.
            case 8:
                if (question.answer.trueOrFalseSelection == null) {
                    result = false;
                    break;
                }
                result = question.trueOrFalseData.correctSelection.equals(question.answer.trueOrFalseSelection);
                break;
        }
        return result;
    }

    /**
     * Returns "" for types other than 5, 7 and 9.
     */
    public static String getAnswerText(Question question) {
        String result = "";
        switch (question.type) {
            case 5:
                for (int i = 0; i < question.questionSelections.selections.size(); i++) {
                    if (question.questionSelections.selections.get(i).isAnswer) {
                        // The position becomes a letter, 0→A and 2→C; only the first correct
                        // selection is shown.
                        result = String.valueOf((char) ((int) 'A' + i));
                        break;
                    }
                }
                break;
            case 7:
                StringBuilder sb = new StringBuilder();
                // Joins every split result, blanks included, to give the full correct text.
                for (SplitResult splitResult : question.fillBlankData.splitResults)
                    sb.append(splitResult.str);
                result = sb.toString();
                break;
            case 9:
                sb = new StringBuilder();
                for (SplitResult splitResult : question.textInputData.splitResults)
                    sb.append(splitResult.str);
                result = sb.toString();
                break;
        }
        return result;
    }
}
