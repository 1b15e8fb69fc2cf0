/*
 * Reads, checks and edits a student's answer to a question-bank question by switching on its type
 * code. Code 30 is handled as a selection, 31 and 32 as fill-in blanks, and 33 as a group of
 * sub-questions checked recursively. Every helper here takes the student's answer from the first
 * entry of getStudentAnswers. splitStem breaks a blank question's stem into word and placeholder
 * pieces and, when no student answer exists yet, creates one with an empty entry per blank. The
 * blank read, write and check helpers and findFirstEmptyBlank then index that answer by each
 * piece's blankIndex, so on a question without answers splitStem has to run before them.
 */
package com.zalbevia.util;

import com.zalbevia.teacher.response.vo.qb_question.structures.InputStringAnswer;
import com.zalbevia.teacher.response.vo.qb_question.structures.InputStringSingleBlankAnswer;
import com.zalbevia.teacher.response.vo.qb_question.structures.InputStringSingleBlankSolution;
import com.zalbevia.teacher.response.vo.qb_question.structures.MediaItem;
import com.zalbevia.teacher.response.vo.qb_question.structures.QBQuestionAnswer;
import com.zalbevia.teacher.response.vo.qb_question.structures.QBStudentAnswer;
import com.zalbevia.teacher.response.vo.qb_question.structures.QuestionSelectionAnswer;
import com.zalbevia.teacher.response.vo.qb_question.structures.QuestionSelectionItem;
import com.zalbevia.teacher.response.vo.qb_question.structures.QuestionSolution;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBSplitResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class QuestionAnswers {


    /**
     * Returns false unless the answer is complete for the question's type, and any type other than
     * 30 to 33 gives false. The first student answer is looked up only when isCanAnswerOfQuestion
     * is true. A missing answer list or a null qbAnswer then ends with false at once.
     */
    public static boolean isAnswered(QBQuestion question) {
        boolean answered = false;
        List<QBStudentAnswer> studentAnswers = question.getStudentAnswers();
        QBQuestionAnswer qbQuestionAnswer = null;
        if (question.isCanAnswerOfQuestion()) {
            if (StorageUtils.isListEmpty(studentAnswers)) return answered;
            qbQuestionAnswer = studentAnswers.get(0).qbAnswer;
            if (qbQuestionAnswer == null) return answered;
        }
        switch (question.getType()) {
            case 30:
                answered = hasSelection(qbQuestionAnswer);
                break;
            case 31:
                answered = isInputComplete(qbQuestionAnswer);
                break;
            case 32:
                answered = isInputFilled(qbQuestionAnswer);
                break;
            case 33:
                List<QBQuestion> subQuestionList = question.getSubQuestions();
                // A group with no sub-questions counts as unanswered. Otherwise every sub-question
                // must be answered, so one unanswered child makes the whole group false.
                if (StorageUtils.isListEmpty(subQuestionList)) break;
                for (int j = 0; j < subQuestionList.size(); j++) {
                    if (!isAnswered(subQuestionList.get(j))) return answered;
                }
                answered = true;
                break;

        }
        return answered;
    }

    /**
     * True when a selection answer exists and holds at least one id. qbQuestionAnswer itself must
     * not be null.
     */
    public static boolean hasSelection(QBQuestionAnswer qbQuestionAnswer) {
        QuestionSelectionAnswer selAns = qbQuestionAnswer.getSelectionAnswer();
        return selAns != null && !StorageUtils.isListEmpty(selAns.getIds());
    }


    /**
     * True only when there is at least one blank and every blank string is non-empty. Blanks "cat"
     * and "" give false, an empty blank list gives false, and "cat", "dog" give true. A null
     * input-string answer also gives false.
     */
    public static boolean isInputFilled(QBQuestionAnswer qbQuestionAnswer) {
        boolean ret = false;
        InputStringAnswer inputAnswer = qbQuestionAnswer.getInputStringAnswer();
        if (inputAnswer != null) {
            List<InputStringSingleBlankAnswer> blanks = inputAnswer.getBlanks();
            if (StorageUtils.isListEmpty(blanks)) return ret;
            for (int i = 0; i < blanks.size(); i++) {
                if (StringUtils.isEmpty(blanks.get(i).getString())) return ret;
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Type 31 counts as answered under the same rule as type 32, since this only delegates to
     * isInputFilled.
     */
    public static boolean isInputComplete(QBQuestionAnswer qbQuestionAnswer) {
        return isInputFilled(qbQuestionAnswer);
    }

    /**
     * For type 30 this joins the solution ids with no separator, so ids A and C give "AC". For
     * types 31 and 32 it takes the stem's first rich-text item (item type 2) with every blank
     * placeholder filled in. Any other type, or a stem without such an item, gives an empty
     * string. The solution must be set for types 30 to 32.
     */
    public static String getSolutionText(QBQuestion qbQuestion) {
        String ret = "";
        List<MediaItem> list;
        StringBuilder stringBuilder;

        QuestionSolution qbQuestionSolution = qbQuestion.getSolution();
        switch (qbQuestion.getType()) {
            case 30:
                List<String> selSolutionIds = qbQuestionSolution.getSelectionSolution().getIds();
                for (int k = 0; k < selSolutionIds.size(); k++) {
                    ret = ret + selSolutionIds.get(k);
                }
                break;
            case 31:
            case 32:
                List<InputStringSingleBlankSolution> inputSolution = qbQuestionSolution.getInputStringSolution().getBlanks();
                list = qbQuestion.getContent().getStem().getItems();
                MediaItem textItem = null;
                for (int k = 0; k < list.size(); k++) {
                    if (list.get(k).getType() == 2) {
                        textItem = list.get(k);
                        break;
                    }
                }
                if (textItem != null) {
                    // Fill each blank placeholder with the first accepted solution string
                    stringBuilder = new StringBuilder(textItem.getRichText());
                    int currentAnswerIndex = 0;
                    while (stringBuilder.indexOf("$-{blank}-$") != -1) {
                        int blankIndex = stringBuilder.indexOf("$-{blank}-$");
                        stringBuilder.replace(blankIndex, blankIndex + "$-{blank}-$".length(), inputSolution.get(currentAnswerIndex).getStrings().get(0));
                        currentAnswerIndex++;
                    }
                    ret = stringBuilder.toString();
                }
                break;

        }
        return ret;
    }

    /**
     * Linear scan that reports whether any split piece carries the given candidateIndex. An empty
     * list gives false.
     */
    public static boolean containsCandidate(List<QBSplitResult> res, int candidateIdx) {
        boolean ret = false;
        for (int i = 0; i < res.size(); i++) {
            if (res.get(i).candidateIndex == candidateIdx) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns the position within res, not the blank number, of the first placeholder piece (type
     * 2) whose student blank is empty. It returns -1 when all are filled or res is empty. With
     * pieces [word, blank 0, word, blank 1] and answers "x" and "", it returns 3. The question
     * must already hold a student answer with input blanks, as splitStem creates.
     */
    public static int findFirstEmptyBlank(QBQuestion question, List<QBSplitResult> res) {
        int ret = -1;
        List<InputStringSingleBlankAnswer> singleBlankAnswers = question.getStudentAnswers().get(0).qbAnswer.getInputStringAnswer().getBlanks();
        for (int i = 0; i < res.size(); i++) {
            QBSplitResult splitResult = res.get(i);
            if (splitResult.type == 2 && StringUtils.isEmpty(singleBlankAnswers.get(splitResult.blankIndex).getString())) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * Uses exact, case-sensitive matching against the accepted strings of the same blank, so "Cat"
     * fails where only "cat" is accepted.
     */
    public static boolean isBlankCorrect(QBQuestion question, QBSplitResult splitResult) {
        String answerToCheck = readBlankAnswer(question, splitResult);
        return question.getSolution().getInputStringSolution().getBlanks().get(splitResult.blankIndex).getStrings().contains(answerToCheck);
    }

    /**
     * Follows the piece's blankIndex into the first student answer's input blanks, so every link
     * of that chain must be non-null.
     */
    public static String readBlankAnswer(QBQuestion question, QBSplitResult splitResult) {
        return question.getStudentAnswers().get(0).qbAnswer.getInputStringAnswer().getBlanks().get(splitResult.blankIndex).getString();
    }

    /**
     * Overwrites that blank's string in place, so the change is seen by isAnswered, isCorrect and
     * findFirstEmptyBlank on the same question.
     */
    public static void writeBlankAnswer(QBQuestion question, QBSplitResult splitResult, String voiceText) {
        question.getStudentAnswers().get(0).qbAnswer.getInputStringAnswer().getBlanks().get(splitResult.blankIndex).setString(voiceText);
    }

    public static String getBlankAnswer(QBQuestion question, QBSplitResult splitResult) {
        return readBlankAnswer(question, splitResult);
    }

    public static void setBlankAnswer(QBQuestion question, QBSplitResult splitResult, String voiceText) {
        writeBlankAnswer(question, splitResult, voiceText);
    }

    public static boolean checkBlank(QBQuestion question, QBSplitResult splitResult) {
        return isBlankCorrect(question, splitResult);
    }

    /**
     * Takes the text of the first stem item of type 2, and the stem must contain one. Each
     * whitespace-separated word becomes a type 1 piece. Each placeholder becomes a type 2 piece
     * numbered from 0 in order of appearance, so "I $-{blank}-$ to $-{blank}-$" gives I, blank 0,
     * to, blank 1.
     */
    public static List<QBSplitResult> splitStem(QBQuestion question) {
        List<QBSplitResult> splitResult = new ArrayList<>();
        List<MediaItem> list = question.getContent().getStem().getItems();
        MediaItem item = null;
        String itemStr = null;
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            if (item.getType() == 2) {
                itemStr = item.getRichText();
                break;
            }

        }
        // Split the stem into words, blank placeholders and line breaks
        String[] temp = itemStr.replace("$-{blank}-$", " $-{blank}-$ ").replace("\n", " \n ").split("\\s+");
        // Padding the placeholder with spaces lets it split off even when glued to a word, as in
        // "a$-{blank}-$b". "\s+" also matches the newline, so line breaks leave no piece of their
        // own. Text that begins with whitespace or with a placeholder yields an empty first word
        // piece. After the loop, blankIndex holds the number of placeholders.
        int blankIndex = 0;
        for (int i = 0; i < temp.length; i++) {
            QBSplitResult c = new QBSplitResult();
            c.str = temp[i];
            if ("$-{blank}-$".equals(c.str)) {
                c.type = 2;
                c.blankIndex = blankIndex;
                blankIndex++;
            } else {
                c.type = 1;
            }
            splitResult.add(c);
        }
        // A student answer is created only when none exists, with one empty blank per placeholder
        // counted above, so the blank helpers have a slot for every blankIndex. An existing answer
        // is kept as it is, whatever its blank count.
        List<QBStudentAnswer> studentAnswers = question.getStudentAnswers();
        if (studentAnswers == null || studentAnswers.size() == 0) {
            InputStringAnswer answer = new InputStringAnswer();
            ArrayList<InputStringSingleBlankAnswer> unAnsweredAnswers = new ArrayList<>();
            for (int i = 0; i < blankIndex; i++) {
                unAnsweredAnswers.add(new InputStringSingleBlankAnswer());
            }
            answer.setBlanks(unAnsweredAnswers);
            QBStudentAnswer qbAnswer = new QBStudentAnswer();
            qbAnswer.qbAnswer = new QBQuestionAnswer();
            qbAnswer.qbAnswer.setInputStringAnswer(answer);
            List<QBStudentAnswer> studentAnswerList = new ArrayList();
            studentAnswerList.add(qbAnswer);
            question.setStudentAnswers(studentAnswerList);
        }
        return splitResult;
    }

    /**
     * Returns false unless isAnswered is true. Type 30 checks only the first selected id against
     * the solution ids. Types 31 and 32 need as many answer blanks as solution blanks, each answer
     * string must be among its blank's accepted strings, and a null accepted list counts as wrong.
     * Type 33 needs every sub-question correct. Any other type is never answered and so gives
     * false.
     */
    public static boolean isCorrect(QBQuestion qbQuestion) {
        boolean ret = false;
        QuestionSolution solution = qbQuestion.getSolution();
        List<QBQuestion> subQuestionList;
        if (isAnswered(qbQuestion)) {
            switch (qbQuestion.getType()) {
                case 30:
                    String seledId = qbQuestion.getStudentAnswers().get(0).qbAnswer.getSelectionAnswer().getIds().get(0);
                    if (!solution.getSelectionSolution().getIds().contains(seledId))
                        return ret;
                    break;
                case 31:
                case 32:
                    List<InputStringSingleBlankSolution> singleBlankSolutions = solution.getInputStringSolution().getBlanks();
                    List<InputStringSingleBlankAnswer> singleBlankAnswers = qbQuestion.getStudentAnswers().get(0).qbAnswer.getInputStringAnswer().getBlanks();
                    if (singleBlankAnswers.size() != singleBlankSolutions.size())
                        return ret;
                    for (int j = 0; j < singleBlankAnswers.size(); j++) {
                        List<String> temp = singleBlankSolutions.get(j).getStrings();
                        if (temp == null || !temp.contains(singleBlankAnswers.get(j).getString())) {
                            return ret;
                        }
                    }
                    break;
                case 33:
                    subQuestionList = qbQuestion.getSubQuestions();
                    if (StorageUtils.isListEmpty(subQuestionList)) return ret;
                    for (int j = 0; j < subQuestionList.size(); j++) {
                        if (!isCorrect(subQuestionList.get(j)))
                            return ret;
                    }
                    break;

            }
            ret = true;
        }

        return ret;
    }

    /**
     * Works as a single-choice write. It builds any missing student answer, qbAnswer, selection
     * answer or id list, then puts the option's id in slot 0 in place of any earlier choice, so
     * ids ["B"] become ["D"] when D is chosen. Entries after slot 0 are left unchanged.
     */
    public static void selectOption(QBQuestion qbQuestion, QuestionSelectionItem sel) {

        List<QBStudentAnswer> studentAnswers = qbQuestion.getStudentAnswers();
        if (StorageUtils.isListEmpty(studentAnswers)) {
            studentAnswers = new ArrayList<QBStudentAnswer>();
            studentAnswers.add(new QBStudentAnswer());
            qbQuestion.setStudentAnswers(studentAnswers);
        }
        QBStudentAnswer qbStudentAnswer = studentAnswers.get(0);

        if (qbStudentAnswer.qbAnswer == null) {
            qbStudentAnswer.qbAnswer = new QBQuestionAnswer();
        }

        if (qbStudentAnswer.qbAnswer.getSelectionAnswer() == null) {
            qbStudentAnswer.qbAnswer.setSelectionAnswer(new QuestionSelectionAnswer());
        }

        List<String> selIds = qbStudentAnswer.qbAnswer.getSelectionAnswer().getIds();
        if (StorageUtils.isListEmpty(selIds)) {
            selIds = new ArrayList<>();
            // The empty placeholder gives set(0, ...) a slot to overwrite, because set on an empty
            // list would throw.
            selIds.add(new String());
            qbStudentAnswer.qbAnswer.getSelectionAnswer().setIds(selIds);
        }

        selIds.set(0, sel.getId());
    }

    /**
     * Looks for the option id anywhere in the first student answer's selection ids. A missing link
     * in that chain, or an empty id list, gives false.
     */
    public static boolean isOptionSelected(QBQuestion qbQuestion, QuestionSelectionItem sel) {
        boolean ret = false;
        List<QBStudentAnswer> studentAnswers = qbQuestion.getStudentAnswers();
        if (StorageUtils.isListEmpty(studentAnswers)) {
            return ret;
        }
        QBStudentAnswer qbStudentAnswer = studentAnswers.get(0);
        if (qbStudentAnswer.qbAnswer == null) {
            return ret;
        }
        if (qbStudentAnswer.qbAnswer.getSelectionAnswer() == null) {
            return ret;
        }
        List<String> selIds = qbStudentAnswer.qbAnswer.getSelectionAnswer().getIds();
        if (StorageUtils.isListEmpty(selIds)) {
            return ret;
        }
        ret = selIds.contains(sel.getId());
        return ret;
    }


}
