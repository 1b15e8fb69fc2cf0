/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zalbevia.view.mixQuestions;

class QuestionViewPlaceholder {
}
